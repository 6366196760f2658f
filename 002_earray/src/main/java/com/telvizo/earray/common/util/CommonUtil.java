package com.telvizo.earray.common.util;

import com.telvizo.cgh.application.framework.CGHUIManager;
import com.telvizo.cgh.dal.persistence.RDBMSDiskCache;
import com.telvizo.cgh.ui.CGHMessages;
import com.telvizo.cgh.ui.components.CGHJOptionPane;
import com.telvizo.cgh.util.CGHUtil;
import com.telvizo.earray.common.beans.EarrayApplicationContextBean;
import com.telvizo.earray.platform.dao.ConnectionManager;
import com.telvizo.earray.probe.dao.exception.DataAccessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This class will contain all the util methods
 *
 */

public class CommonUtil {


  private static Logger objLogger = Logger.getLogger(CommonUtil.class.getName());

  /**
   * This is an instance field, so each CommonUtil object has its own formatter. The pattern puts
   * day before month: day 3, month 7 at 14:05 gives "0307_1405" after the four-digit year.
   * SimpleDateFormat is not thread-safe.
   */
  public final SimpleDateFormat formatter = new SimpleDateFormat("yyyyddMM_HHmm", Locale.ENGLISH);


  /**
   * To load default data at startup.
   */
  public static void loadDefault() {
    EarrayApplicationContextBean.getInstance().loadDefaultData();
  }

  /**
   * Saves the database connection details.
   *
   * @param hostName - String
   * @param port - String
   * @return - false if the configuration could not be written, true otherwise
   */
  public static boolean storeDBConfig(String hostName, String port) {
    BufferedReader br = null;
    FileWriter fw = null;
    FileOutputStream fos = null;
    FileInputStream fis = null;
    try {
      // A null hostName or port makes setProperty throw NullPointerException, which none of the
      // catch blocks below handle.
      Properties prop = new Properties();
      // This is a relative path, resolved against the working directory.
      final String filename =
          CommonConstants.EARRAY_CONFIG_DIRECTORY + CommonConstants.DB_CONFIG_FILENAME;

      // Load the properties files from config folder.
      fis = new FileInputStream(filename);
      prop.load(fis);

      // Set the new value to properties object.
      prop.setProperty(CommonConstants.DBHOST_KEY_NAME, hostName);
      prop.setProperty(CommonConstants.DBPORT_KEY_NAME, port);

      // Save the changes to properties file for eArray server parameters.
      fos = new FileOutputStream(filename);
      // The properties file is written before the ini file is read, so a later failure leaves the
      // two files disagreeing. Properties.store drops the file's existing comments and writes a
      // timestamp line.
      prop.store(fos, "Database parameters changed by user For eArray DBConfig.Properties.");

      final String installDirectory = (String) CGHUtil.runExternalUtil(
          "com.telvizo.sampleutility.application.utility.UtilityUtil", "getFELocationPath", null);
      // Save the changes to properties file for Feature Extractor .ini file.
      // Locate the feature extractor ini file path.
      final String dbConFileName = installDirectory + CommonConstants.DBINFO_FILE_NAME_FEATURE_EXTRACTION;
      // installDirectory is concatenated with no separator, so it must already end with one.
      final File file = new File(dbConFileName);
      String text = "";
      final StringBuilder newText = new StringBuilder();


      // Create new text file with the changed value..
      String newLine = "";
      br = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8));
      String lineSeparator = null;
      // getProperty may throw SecurityException; "\n" is used then, and also when the property is
      // absent.
      try {
        lineSeparator = System.getProperty("line.separator");
      } catch (Exception e1) {
        lineSeparator = "\n";
      }
      if (lineSeparator == null) {
        lineSeparator = "\n";
      }

      // If server name is local host name then save 127.0.0.1 as server host.
      if (hostName.equals(InetAddress.getLocalHost().getHostName())) {
        // Only the ini file receives the loopback address; DBConfig.properties keeps the name as
        // given.
        hostName = "127.0.0.1";
      }

      // Read Feature Extraction .ini file and change the Host name, Port number,
      // to new Host name and port number.
      while ((text = br.readLine()) != null) {
        newLine = "";
        if (text.startsWith(CommonConstants.HOST_NAME_FEATURE_EXTRACTION)) {
          // Replaced lines gain a trailing semicolon; all other lines are copied unchanged.
          newLine = CommonConstants.HOST_NAME_FEATURE_EXTRACTION + "=" + hostName + ";";
        } else if (text.startsWith(CommonConstants.PORT_NUMBER_FEATURE_EXTRACTION)) {
          newLine = CommonConstants.PORT_NUMBER_FEATURE_EXTRACTION + "=" + port + ";";
        } else {
          newLine = text;
        }
        newLine += lineSeparator;

        newText.append(newLine);

      }

      // The whole file is rebuilt in memory and written only after reading ends, so reads and
      // writes of the same file never interleave.
      fw = new FileWriter(dbConFileName);
      fw.write(newText.toString());

    } catch (final FileNotFoundException e) {
      objLogger.error("Cannot store database configuration parameters");
      return false;
    } catch (final IOException e) {
      objLogger.error("Cannot store database configuration parameters");
      // This dialog also appears when the local host name cannot be resolved, because
      // UnknownHostException is an IOException.
      CGHJOptionPane.showMessageDialog(CGHUIManager.getParentComponent(),
          CGHMessages.getMessage(84385),

          CGHMessages.getMessage(81009), JOptionPane.ERROR_MESSAGE);
      return false;
    } finally {

      try {
        if (br != null) {
          br.close();
        }
      } catch (final IOException ioe) {
        objLogger.error("Error while closing the reader stream.");
      }

      try {
        if (fw != null) {
          fw.close();
        }
      } catch (final IOException exception) {
        objLogger.error("Error while closing the writer stream. " + exception);
      }

      try {
        if (fis != null) {
          fis.close();
        }
      } catch (final IOException exception) {
        objLogger.error("Error while closing the writer stream. " + exception);
      }

      try {
        if (fos != null) {
          fos.close();
        }
      } catch (final IOException exception) {
        objLogger.error("Error while closing the writer stream. " + exception);
      }
      // Runs on every exit, including the return statements in the catch blocks.
      RDBMSDiskCache.clearCache();
    }
    return true;
  }

  /**
   * To get common storage directory from DBSCHEMA.
   *
   * @return - String
   */
  public static String getCommonStorageDirectory() {
    Connection con = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      con = ConnectionManager.getConnection();
      // Looks up by the constant name, not its value string. Only the first matching row is read.
      pstmt = con.prepareStatement("SELECT value FROM " + "dbschema where name = ?");
      pstmt.setString(1, CommonConstants.DBSCHEMA.COMMON_STORAGE_DIR.name());
      rs = pstmt.executeQuery();
      if (rs.next()) {

        return rs.getString(1);

      } else {
        // A missing row raises an exception instead of returning null, so callers get either a
        // value or an exception.
        throw new DataAccessException("dbschema table does not have entry..");
      }
    } catch (final SQLException e) {
      objLogger.fatal("dbschema table does not have entry..");
      throw new DataAccessException(e);
    } finally {
      ConnectionManager.closeAll(con, pstmt, rs);
    }
  }



}
