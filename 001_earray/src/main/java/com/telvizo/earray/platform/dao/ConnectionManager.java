package com.telvizo.earray.platform.dao;

import com.telvizo.cgh.application.framework.CGHUIManager;
import com.telvizo.cgh.ui.CGHMessages;
import com.telvizo.cgh.ui.components.CGHJOptionPane;
import com.telvizo.cgh.util.CGHUtil;
import com.telvizo.cgh.util.Util;
import com.telvizo.database.connection.NewDatabaseConnectionManager;
import com.telvizo.dna.workflow.run.SystemTrayIcon;
import com.telvizo.earray.common.beans.EarrayApplicationConfigurationBean;
import com.telvizo.earray.common.beans.EarrayApplicationContextBean;
import com.telvizo.earray.common.util.CommonConstants;
import com.telvizo.earray.common.util.CommonUtil;
import com.telvizo.earray.platform.util.SpringFramework;
import com.telvizo.labs.vistachrom.SplashScreen;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.transaction.CannotCreateTransactionException;

/**
 * This implementation of this class (Connection Manager) uses the {@code DataSource} of the instance of
 * JdbcTemplate configured using Spring Framework.
 * 
 */
public class ConnectionManager {

    /** Data source through which all connections will be recieved */
    private static DataSource DATA_SOURCE = NewDatabaseConnectionManager.getJDBCTemplate().getDataSource();

    /**
     * Once set, this is never cleared, so the tray notice and recovery dialog appear at most once
     * per run. Later failures only throw.
     */
    private static boolean isMsgShown = false;

    /**
     * Creates a database connection.
     * 
     * @return Connection.
     */
    public static Connection getConnection() throws CannotGetJdbcConnectionException {
        try {
            // Each call takes a new connection, and the caller must release it through
            // closeConnection or closeAll.
            return DATA_SOURCE.getConnection();
        } catch (SQLException e) {
            e.printStackTrace();
            if (!isMsgShown) {
                // The flag is set before recovery starts. Recovery calls init, which reaches
                // getConnection again through getCommonStorageDirectory, and the flag keeps that
                // call from opening a second dialog.
                isMsgShown = true;
                SystemTrayIcon tray = new SystemTrayIcon();
                tray.display(CGHUtil.getApplicationName(), "Connection to database server has failed.\n Please wait application will retry.", false);
                // This either exits the JVM or returns after a valid server is stored. The
                // exception below is still thrown for this call.
                handleDatabaseConnectionFailure(false);
            }
            throw new CannotGetJdbcConnectionException("", e);
        }
    }

    /**
     * This method is used to test the initial database connection
     * 
     * @param checkForValidServer - set this to true if you want to check whether the connected server contains probe data. If so at application startup
     *            we will ensure only the correct probe data server is available and will give the user option to switch to a different server if not
     * @return <code>true</code> if the connection is usable, <code>false</code> otherwise
     */
    public static boolean canConnectAtStartup(boolean checkForValidServer) {
        Connection con = null;
        // The connection is opened only to prove the server is reachable. A failure here
        // propagates instead of returning false.
        con = getConnection();
        try {
            if (checkForValidServer) {
                // Since this is called in startup, passing true
                if (CGHUtil.checkForValidServer()) {
                    return true;
                } else {
                    // handleDatabaseConnectionFailure returns only after a valid server has been
                    // stored. Even then this method returns false.
                    handleDatabaseConnectionFailure(true);
                    return false;
                }
            }
            return true;
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Closes the Connection, Statement and ResultSet.
     * 
     * @param con Connection
     * @param pStmt PreparedStatement
     * @param resultSet Result Set
     */
    public static void closeAll(Connection con, Statement pStmt, ResultSet resultSet) {
        // Resources close in reverse order of opening. Each close swallows its own failure, so the
        // later ones still run.
        closeResultSet(resultSet);
        closeStatement(pStmt);
        closeConnection(con);
    }

    /**
     * Closes the Connection.
     * 
     * @param con Connection
     */
    public static void closeConnection(Connection con) {
        // This is null-safe, and any close failure is printed and swallowed.
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the PreparedStatement.
     * 
     * @param pStmt PreparedStatement
     */
    public static void closeStatement(Statement pStmt) {
        try {
            if (pStmt != null) {
                pStmt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the ResultSet.
     * 
     * @param resultSet ResultSet
     */
    public static void closeResultSet(ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user for a new database host and port until a valid server is reached; exits the
     * application if the user cancels or no valid server is found.
     * 
     * @param isAtStartup true to skip the initial failure question and go straight to the server dialog
     */
    public static void handleDatabaseConnectionFailure(boolean isAtStartup) {
        Properties dbConfigProp = new Properties();
        FileInputStream fInputStream = null;
        try {
            // If DBConfig.properties cannot be read, the application exits with status 1 and shows
            // no message.
            fInputStream = new FileInputStream(CommonConstants.EARRAY_CONFIG_DIRECTORY + CommonConstants.DB_CONFIG_FILENAME);
            dbConfigProp.load(fInputStream);
        } catch (IOException e) {
            Runtime.getRuntime().exit(1);
        } finally {
            if (fInputStream != null) {
                try {
                    fInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String databaseHostInDBConfig = dbConfigProp.getProperty(CommonConstants.DBHOST_KEY_NAME);
        String portNumberInDBConfig = dbConfigProp.getProperty(CommonConstants.DBPORT_KEY_NAME);
        // This is to store old server entries which is entered by user
        String oldDatabaseHost = databaseHostInDBConfig;
        // The old host and port are kept so they can be written back if no server is accepted.
        String oldPortNumber = portNumberInDBConfig;
        // The splash window is the dialog parent until the main frame exists.
        Component parentComponent = CGHUIManager.frame;
        if (parentComponent == null) {
            parentComponent = SplashScreen.ALREADY_ONE_WINDOW;
        }
        // Starting at YES_OPTION means that at startup the loop is entered without the first
        // question.
        int option = JOptionPane.YES_OPTION;
        if (!isAtStartup) {
            option = CGHJOptionPane.showOptionDialog(parentComponent, CGHMessages.getPattern(CGHMessages.getMessage(80266), new String[] {
                    CGHMessages.getMessage(81323), databaseHostInDBConfig, portNumberInDBConfig, CGHMessages.getMessage(81323), databaseHostInDBConfig }),
                    CGHMessages.getMessage(81059), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
        }
        boolean found = false;
        JPanel panel = null;
        JComboBox serverNameInput = null;
        JTextField portNumberField = null;
        Object selectedItem = null;
        String fileDirectory = CGHUtil.getProperty("CGHDataDirectory", "data/");
        File file = new File(fileDirectory + "ServerNames.txt");
        ArrayList<String> list = new ArrayList<String>();
        // The loop repeats until a valid server is found. Answering No to, or closing, the first
        // question skips the loop and goes to the restore-and-exit step below.
        while ((option != JOptionPane.NO_OPTION) && (option != JOptionPane.CLOSED_OPTION) && !found) {
            // only once we set this.
            if (panel == null) {
                panel = new JPanel(new GridLayout(2, 2, 2, 2));
                serverNameInput = new JComboBox();
                serverNameInput.setEditable(true);
                // The list holds trimmed names and serves as the duplicate check for later saves.
                // The old host is added to the list but not to the combo box.
                if (!list.contains(oldDatabaseHost)) {
                    list.add(oldDatabaseHost);
                }

                if (file.exists()) {
                    ArrayList<String> serverNamesList = CGHUtil.getAllServerNames();
                    for (String name : serverNamesList) {
                        // trim the string
                        if (!list.contains(name.trim())) {
                            list.add(name.trim());
                            serverNameInput.addItem(name);
                        }
                    }
                }
                panel.add(new JLabel(CGHMessages.getMessage(81319) + " :"));
                panel.add(serverNameInput);
                portNumberField = new JTextField(10);
                panel.add(new JLabel(CGHMessages.getMessage(81320) + " :"));
                panel.add(portNumberField);
            }
            // On every pass the fields are preset with the last host and port tried.
            if (databaseHostInDBConfig != null) {
                serverNameInput.setSelectedItem(databaseHostInDBConfig);
            }
            if (portNumberInDBConfig != null) {
                portNumberField.setText(portNumberInDBConfig);
            }
            option = CGHJOptionPane.showConfirmDialog(parentComponent, panel, CGHMessages.getMessage(80632), JOptionPane.OK_CANCEL_OPTION);
            // Cancel or Close exits with status 1 at once, without the write-back of the old
            // values at the end.
            if ((option != JOptionPane.CANCEL_OPTION) && (option != JOptionPane.CLOSED_OPTION)) {
                selectedItem = serverNameInput.getSelectedItem();
                String newPortNumber = portNumberField.getText();
                if (selectedItem != null) {
                    // A null selection becomes an empty host name.
                    databaseHostInDBConfig = selectedItem.toString().trim();
                } else {
                    databaseHostInDBConfig = "";
                }
                if (newPortNumber != null) {
                    portNumberInDBConfig = newPortNumber.trim();
                } else {
                    portNumberInDBConfig = "";
                }

                try {
                    // The order matters: the file is written first, and the Spring context and
                    // JDBC template are rebuilt afterwards. DATA_SOURCE is replaced before init
                    // because init queries through getConnection.
                    CommonUtil.storeDBConfig(databaseHostInDBConfig, portNumberInDBConfig);
                    SpringFramework.initContext();
                    NewDatabaseConnectionManager.resetJDBCTemplateConnectionOnFailure();
                    // Reset the Data Source
                    DATA_SOURCE = NewDatabaseConnectionManager.getJDBCTemplate().getDataSource();
                    // init can itself exit the application if the common storage directory is not
                    // accessible.
                    init();
                    if (CGHUtil.checkForValidServer()) {
                        found = true;
                        // A host is remembered only after it passes validation, and the server
                        // names are rewritten only when the host is new.
                        String selectedServerName = serverNameInput.getSelectedItem().toString().trim();
                        // Add only new servers.
                        if (!list.contains(selectedServerName)) {
                            list.add(selectedServerName);
                            CGHUtil.writeServerNamesFile(list);
                        }
                    } else {
                        found = false;
                    }
                } catch (CannotCreateTransactionException e) {
                    // Both failure branches show the same message. The loop then asks again with
                    // the entered values preset.
                    found = false;
                    CGHJOptionPane.showMessageDialog(panel, CGHMessages.getPattern(CGHMessages.getMessage(80267), new String[] { databaseHostInDBConfig }),
                            CGHMessages.getMessage(81059), JOptionPane.ERROR_MESSAGE);
                } catch (Exception e) {
                    found = false;
                    CGHJOptionPane.showMessageDialog(panel, CGHMessages.getPattern(CGHMessages.getMessage(80267), new String[] { databaseHostInDBConfig }),
                            CGHMessages.getMessage(81059), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                Runtime.getRuntime().exit(1);
            }
        }
        // When the loop ends without a valid server, the original host and port are written back
        // before the exit.
        if (!found) {
            CommonUtil.storeDBConfig(oldDatabaseHost, oldPortNumber);
            Runtime.getRuntime().exit(1);
        }
    }

    /**
     * Loads the default context data and, except on Mac OS, checks the common storage directory.
     */
    public static void init() {
        // Bean to store information required across classes
        EarrayApplicationContextBean.getInstance().loadDefaultData();
        // On Mac OS the storage check is skipped here, so the Mac branch in checkCommonStorage
        // runs only when that method is called directly.
        if (!Util.isMacOS) {
            checkCommonStorage();
        }
    }

    /**
     * Checks access to the common storage directory; falls back to the local path when the storage
     * lives on this host, otherwise shows an error and exits.
     */
    public static void checkCommonStorage() {
        String commonStoragePath = null;
        if (Util.isMacOS) {
            commonStoragePath = (String) CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "getCommonStorageAccessibleDirectory", null);
        } else {
            commonStoragePath = EarrayApplicationConfigurationBean.getInstance().getCommonStorageDirectory();
        }
        try {

            List<Class<?>> argumentClasses = new ArrayList<Class<?>>();
            argumentClasses.add(String.class);
            CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "checkAccessOnCommonStorageDirectory", argumentClasses,
                    new Object[] { commonStoragePath });

        } catch (Exception exception) {
            exception.printStackTrace();
            if (commonStoragePath != null) {
                // A path like \\dbhost\storage or \\dbhost/storage splits on its first two
                // backslashes into "", "", "dbhost\storage" and then on the second split into
                // "dbhost" and "storage".
                String[] commonStoragePaths = commonStoragePath.split("\\\\", 3);
                String connectedServerName = null;
                if (commonStoragePaths != null && commonStoragePaths.length == 3 && commonStoragePaths[2] != null && !commonStoragePaths[2].isEmpty()) {
                    // This character class splits on backslash, '|' or '/'.
                    commonStoragePaths = commonStoragePaths[2].split("[\\\\|/]");
                    if (commonStoragePaths != null && commonStoragePaths.length == 2) {
                        connectedServerName = commonStoragePaths[0];
                    }
                }
                try {
                    // The local fallback is tried only when the storage server is this machine,
                    // comparing host names without regard to case.
                    if (connectedServerName != null && !connectedServerName.isEmpty()
                            && InetAddress.getLocalHost().getHostName().equalsIgnoreCase(connectedServerName)) {
                        HashMap<String, String> commonStoragePathMap = (HashMap<String, String>) CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil",
                                "getCommonStoragePath", null);
                        if (commonStoragePathMap != null && commonStoragePathMap.size() > 0) {
                            // The path under COMMON_STORAGE_LOCAL replaces the network path. A
                            // trailing separator is added so that appended names land inside the
                            // directory.
                            commonStoragePath = commonStoragePathMap.get("COMMON_STORAGE_LOCAL");
                            try {
                                List<Class<?>> argumentClasses = new ArrayList<Class<?>>();
                                argumentClasses.add(String.class);
                                CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "checkAccessOnCommonStorageDirectory", argumentClasses,
                                        new Object[] { commonStoragePath });
                                if (!commonStoragePath.endsWith("\\") && !commonStoragePath.endsWith("/")) {
                                    commonStoragePath += File.separator;
                                }
                                EarrayApplicationConfigurationBean.getInstance().setCommonStorageDirectory(commonStoragePath);
                                return;
                            } catch (Exception exp) {
                                // A failure of the local path replaces the original exception, so
                                // the dialog shows this later message.
                                exception = exp;
                            }
                        }
                    }
                } catch (Exception lookupException) {
                    // Failures while resolving the host or the local path are only printed, and
                    // the earlier exception is what gets reported.
                    lookupException.printStackTrace();
                }
            }
            exception.printStackTrace();
            // The error dialog's parent is always the splash window, and the application then
            // exits with status 1.
            CGHJOptionPane.showMessageDialog(SplashScreen.ALREADY_ONE_WINDOW, exception.getMessage(), CGHMessages.getMessage(81060),
                    JOptionPane.ERROR_MESSAGE);
            Runtime.getRuntime().exit(1);
        }
    }
}
