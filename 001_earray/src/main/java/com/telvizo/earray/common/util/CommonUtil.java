package com.telvizo.earray.common.util;

import com.telvizo.cgh.application.framework.CGHUIManager;
import com.telvizo.cgh.dal.persistence.RDBMSDiskCache;
import com.telvizo.cgh.ui.CGHMessages;
import com.telvizo.cgh.ui.components.CGHJOptionPane;
import com.telvizo.cgh.util.CGHUtil;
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
 * This class contains common utilities functionality associated
 * with this application
 */
public class CommonUtil {

    /**
     * Logger
     */
    private static Logger objLogger = Logger.getLogger(CommonUtil.class.getName());

    /**
     * Format to be used for date in the file names.
     */
    public final SimpleDateFormat formatter;

    /**
     * Saves the database configuration parameters in the database configuration file: "DBConfig.properties". And
     * in DBConnectInfo.ini used internally by feature extraction vendor software.
     * 
     * @param databaseName - The host name of the database server
     * @param portNumber - The port number.
     * @return <code>true</code>, If the store operation was successfull <br>
     *         <code>false</code>, If a file is not present or an I/O error occurred while storing
     */
    public static boolean storeDBConfig(String databaseName, String portNumber) {

        // These are declared outside the try so the finally block can close whichever of them were
        // opened.
        BufferedReader reader = null;
        FileWriter writer = null;
        FileOutputStream fOutputStream = null;
        FileInputStream fInputStream = null;
        try {
            Properties properties = new Properties();

            // Load this property file from config directory.
            String propertyFileName = CommonConstants.EARRAY_CONFIG_DIRECTORY + CommonConstants.DB_CONFIG_FILENAME;
            // The file is read and then written back to the same path, so keys other than host and
            // port keep their values.
            fInputStream = new FileInputStream(propertyFileName);
            properties.load(fInputStream);
            properties.setProperty(CommonConstants.DBHOST_KEY_NAME, databaseName);
            properties.setProperty(CommonConstants.DBPORT_KEY_NAME, portNumber);
            // Opening the output stream truncates the file at once, and store() then writes the
            // whole property set back.
            fOutputStream = new FileOutputStream(propertyFileName);
            properties.store(fOutputStream, "Database parameters changed by user For eArray "
                    + CommonConstants.DB_CONFIG_FILENAME + ".");

            // The result is joined directly to the .ini file name, so the returned location has to
            // end with a separator.
            String dbConnectInfoFile = (String) CGHUtil.runExternalUtil("com.telvizo.sampleutility.application.utility.UtilityUtil", "getFELocationPath",
                    null);
            dbConnectInfoFile += CommonConstants.DBINFO_FILE_NAME_FEATURE_EXTRACTION;
            File file = new File(dbConnectInfoFile);
            String line = "";
            StringBuilder str = new StringBuilder();
            reader = new BufferedReader(new FileReader(file));

            String newLine = null;
            // The fallback is "\n" both when reading the property fails and when it is unset.
            try {
                newLine = System.getProperty("line.separator");
            } catch (Exception e) {
                newLine = "\n";
            }
            if (newLine == null) {
                newLine = "\n";
            }

            // Only the .ini gets the loopback address in place of this machine's host name.
            // DBConfig.properties has already been written with the name unchanged.
            if (databaseName.equals(InetAddress.getLocalHost().getHostName())) {
                databaseName = "127.0.0.1";
            }

            // Prefix matching rewrites any line starting with "SERVER" or "Port". For example,
            // host "dbhost" and port "5432" give "SERVER=dbhost;" and "Port=5432;". All other
            // lines are copied unchanged with the platform line separator.
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(CommonConstants.HOST_NAME_FEATURE_EXTRACTION)) {
                    line = CommonConstants.HOST_NAME_FEATURE_EXTRACTION + "=" + databaseName + ";";
                } else if (line.startsWith(CommonConstants.PORT_NUMBER_FEATURE_EXTRACTION)) {
                    line = CommonConstants.PORT_NUMBER_FEATURE_EXTRACTION + "=" + portNumber + ";";
                }
                str.append(line + newLine);
            }
            writer = new FileWriter(dbConnectInfoFile);
            writer.write(str.toString());

        } catch (FileNotFoundException fe) {
            // A missing file is logged and false is returned with no dialog.
            // If DBConfig.properties itself is missing, the .ini is never touched.
            objLogger.error("Cannot store database configuration parameters");
            return false;
        } catch (IOException ie) {
            // DBConfig.properties may already be rewritten by the time this error dialog shows and
            // false is returned.
            objLogger.error("Cannot store database configuration parameters");
            CGHJOptionPane.showMessageDialog(CGHUIManager.getParentComponent(), CGHMessages.getMessage(84415), CGHMessages
                    .getMessage(81009), JOptionPane.ERROR_MESSAGE);
            return false;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                objLogger.error("Error while closing the reader stream.");
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                objLogger.error("Error while closing the writer stream. " + e);
            }
            if (fInputStream != null) {
                try {
                    fInputStream.close();
                } catch (IOException e) {
                    objLogger.error("Error while closing the writer stream. " + e);
                }
            }
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    objLogger.error("Error while closing the writer stream. " + e);
                }

            }
            // The cache is cleared on every exit path, including both failure returns.
            RDBMSDiskCache.clearCache();
        }
        return true;
    }

    /**
     * Initiate the formatter for date.
     */
    public CommonUtil() {
        // The pattern puts day before month: year, day, month, then hours and minutes. Concurrent
        // use of this formatter from several threads needs outside synchronization.
        this.formatter = new SimpleDateFormat("yyyyddMM_HHmm", Locale.ENGLISH);
    }

    /**
     * Gets the common storage directory from database.
     * The way in which it is obtained is by querying dbschema table for COMMON_STORAGE_DIR.
     * 
     * This method throws {@code DataAccessException} if dbschema table in database does not have an entry.
     * 
     * @return the common storage directory path.
     * @throws DataAccessException if any.
     * @see {@link CGHDBUtil#getCommonStoragePath()}
     */
    public static String getCommonStorageDirectory() {
        Connection objConnection = null;
        PreparedStatement objPreparedStatement = null;
        ResultSet resultSet = null;
        try {
            objConnection = ConnectionManager.getConnection();
            // Only the first matching row is used.
            objPreparedStatement = objConnection.prepareStatement("SELECT value FROM dbschema where name = ?");
            objPreparedStatement.setString(1, CommonConstants.COMMON_STORAGE_DIR);
            resultSet = objPreparedStatement.executeQuery();
            if (resultSet.next()) {
                return resultSet.getString(1);
            } else {
                // This exception bypasses the SQLException handler, so the missing row is not
                // logged here. The finally block still closes resources.
                throw new DataAccessException("dbschema table does not have entry..");
            }
        } catch (SQLException e) {
            objLogger.fatal("dbschema table does not have entry..");
            throw new DataAccessException(e);
        } finally {
            // This runs on every path, including after the value is returned.
            ConnectionManager.closeAll(objConnection, objPreparedStatement, resultSet);
        }

    }

}
