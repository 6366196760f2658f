/*
 * Supplies JDBC connections from a shared DataSource and recovers when the database server cannot
 * be reached. getConnection borrows from DATA_SOURCE, and on its first SQLException shows a tray
 * notice and runs handleDatabaseConnectionFailure. That method asks the user for a host and port
 * in a loop, stores them, rebuilds the Spring context and JDBC template, refreshes DATA_SOURCE and
 * calls init, or ends the process if no server is accepted. init loads default data and, except on
 * macOS, runs checkCommonStorage, which ends the process when no common storage directory can be
 * reached.
 */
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.transaction.CannotCreateTransactionException;

public class ConnectionManager {
	/**
	 * Resolved once when the class loads; handleDatabaseConnectionFailure reassigns it after
	 * rebuilding the template, so later getConnection calls reach the newly entered server.
	 */
	private static DataSource DATA_SOURCE = NewDatabaseConnectionManager.getJDBCTemplate().getDataSource();	

	/**
	 * Set on the first failure and never cleared here, so the tray notice and recovery dialogs run
	 * at most once per process; later failures only throw.
	 */
	private static boolean isMsgShown=false;
	
	/**
	 * Recovery runs before the throw, so even when the user fixes the server, this call still
	 * throws and the caller must ask again. The SQLException is wrapped in Spring's unchecked
	 * exception with an empty message.
	 */
	public static Connection getConnection() throws CannotGetJdbcConnectionException {
		Connection conn = null;
		try {
			conn = DATA_SOURCE.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			if (!isMsgShown) {
				isMsgShown = true;
				new SystemTrayIcon().display(CGHUtil.getApplicationName(), "Connection to database server has failed.\n Please wait application will retry.",false);
				handleDatabaseConnectionFailure(false);				
			}
			throw new CannotGetJdbcConnectionException("", e);			
		}
		return conn;
	}

	/**
	 * A connection is borrowed first, so an unreachable server throws from getConnection before
	 * any validation. If validation is requested and fails, recovery runs in schema mode and false
	 * is returned even if recovery then succeeds; the connection is closed either way.
	 */
	public static boolean canConnectAtStartup(boolean checkForValidServer) {
		boolean isUsable;
		Connection conn = getConnection();
		try {
			if(checkForValidServer && !CGHUtil.checkForValidServer()) {
				handleDatabaseConnectionFailure(true);
				isUsable = false;
			}
			else{
				isUsable = true;
			}
		} finally {
			closeConnection(conn);
		}
		return isUsable;		
	}	

	/**
	 * Closes in reverse order of acquisition; each helper ignores null and only prints errors, so
	 * one failed close does not skip the rest.
	 */
	public static void closeAll(Connection conn, Statement stmt, ResultSet rs) {
		closeResultSet(rs);
		closeStatement(stmt);
		closeConnection(conn);
	}

	public static void closeConnection(Connection conn) {
		try {
			if(conn!=null) conn.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void closeStatement(Statement stmt) {
		try {
			if(stmt!=null) stmt.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void closeResultSet(ResultSet rs) {
		try {
			if(rs!=null) rs.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void handleDatabaseConnectionFailure(boolean isCheckForTheExistenceOfSchemas) {
		Properties p = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream("config/DBConfig.properties");
			p.load(fis);
		} catch (IOException e) {
			// An unreadable properties file ends the process with status 1 before any dialog
			// appears.
			Runtime.getRuntime().exit(1);
		} finally {
			if (fis!=null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
		// Either value is null if its key is absent; the text fields are then left empty on the
		// first prompt.
		String serverName = p.getProperty("database.hostname");
		String serverPort = p.getProperty("database.portnumber");
		// Kept so the original host and port can be written back if the user gives up.
		String serverNameExisting = serverName;
		String serverPortExisting = serverPort;				
		int option=JOptionPane.CANCEL_OPTION;
		Component parent = CGHUIManager.frame;
		if(parent==null) parent = SplashScreen.ALREADY_ONE_WINDOW;
		
		// Schema mode skips the yes/no question; presetting YES makes the loop prompt for a server
		// at least once.
		if(isCheckForTheExistenceOfSchemas) {
			option = JOptionPane.YES_OPTION;
		}
		else {
			option = CGHJOptionPane.showOptionDialog(parent, 
					CGHMessages.getPattern(CGHMessages.getMessage(80266), 
							new String[]{CGHMessages.getMessage(81323),
							serverName, serverPort,
							CGHMessages.getMessage(81323),
							serverName}), 
					CGHMessages.getMessage(81059), 
					JOptionPane.YES_NO_OPTION, 
					JOptionPane.ERROR_MESSAGE, null, null, null);			
		}
		JTextField databaseServerNameField = null;
		JTextField databaseServerPortField = null;
		JPanel userPanelDBConfig = null;
		boolean isDbConnsuccess=false;
		// Ends only when a server passes validation or the first dialog returned NO or was closed;
		// cancelling a later prompt exits the process directly.
		while (option != JOptionPane.NO_OPTION && option != JOptionPane.CLOSED_OPTION && !isDbConnsuccess) {
			// The panel is built once and refilled each pass, so a retry shows the values the user
			// last entered.
			if (userPanelDBConfig == null) {
				userPanelDBConfig = new JPanel(new GridLayout(2, 2, 2, 2));
				databaseServerNameField = new JTextField(10);
				userPanelDBConfig.add(new JLabel(CGHMessages.getMessage(81319) + " :"));
				userPanelDBConfig.add(databaseServerNameField);
				
				databaseServerPortField = new JTextField(10);
				userPanelDBConfig.add(new JLabel(CGHMessages.getMessage(81320) + " :"));
				userPanelDBConfig.add(databaseServerPortField);
			}
			
			if (serverName != null) {
				databaseServerNameField.setText(serverName);
			}
			if (serverPort != null) {
				databaseServerPortField.setText(serverPort);
			}
			
			// Returns OK or CANCEL; on CANCEL or close the process exits with status 1, so nothing
			// below runs for those choices.
			option = CGHJOptionPane.showConfirmDialog(parent, userPanelDBConfig, CGHMessages.getMessage(80632), JOptionPane.OK_CANCEL_OPTION);
			if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) {
				Runtime.getRuntime().exit(1);
			}
			String serverNameTemp = databaseServerNameField.getText();
			String serverPortTemp = databaseServerPortField.getText();
			if (serverNameTemp != null) {
				serverName = serverNameTemp.trim();
			}
			else {
				serverName = "";
			}
			if (serverPortTemp != null) {
				serverPort = serverPortTemp.trim();
			}
			else {
				serverPort = "";
			}
			// Order matters: the config is saved, the context and template are rebuilt, and only
			// then is the DataSource fetched again, so DATA_SOURCE refers to the new template
			// before init and validation use it.
			try {
				CommonUtil.storeDBConfig(serverName, serverPort);
				SpringFramework.initContext();
				NewDatabaseConnectionManager.resetJDBCTemplateConnectionOnFailure();
				DATA_SOURCE = NewDatabaseConnectionManager.getJDBCTemplate().getDataSource();
				ConnectionManager.init();
				if(CGHUtil.checkForValidServer()) {
					isDbConnsuccess=true;
				}
				else {
					isDbConnsuccess=false;
				}									
			}
			catch (CannotCreateTransactionException ctse) {
				isDbConnsuccess=false;
				CGHJOptionPane.showMessageDialog(userPanelDBConfig, CGHMessages.getPattern(CGHMessages.getMessage(80267), new String[]{serverName}), CGHMessages.getMessage(81059), JOptionPane.ERROR_MESSAGE);
			}
			catch (Exception e2) {
				isDbConnsuccess=false;
				CGHJOptionPane.showMessageDialog(userPanelDBConfig, CGHMessages.getPattern(CGHMessages.getMessage(80267), new String[]{serverName}), CGHMessages.getMessage(81059), JOptionPane.ERROR_MESSAGE);
			}
		}
		// Reached unsuccessfully only when the first dialog answered NO or was closed; the
		// previous host and port are restored before exiting with status 1.
		if(!isDbConnsuccess) {
			CommonUtil.storeDBConfig(serverNameExisting, serverPortExisting);
			Runtime.getRuntime().exit(1);
		}		
	}
	
	/**
	 * Loads default data, then checks common storage on every platform except macOS.
	 */
	public static void init() {
		EarrayApplicationContextBean.getInstance().loadDefaultData();
		if (!Util.isMacOS)
			checkCommonStorage();
	}
	
	/**
	 * The path comes from an external utility on macOS and from the configuration bean elsewhere;
	 * access is checked reflectively and success returns at once. On failure, a UNC path naming
	 * this host is retried with the local storage path.
	 */
	public static void checkCommonStorage() {
		String commonStorageDirectoryPath = null;
		if (Util.isMacOS) {
			commonStorageDirectoryPath = (String) CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "getCommonStorageAccessibleDirectory", null);
		}
		else {
			commonStorageDirectoryPath = EarrayApplicationConfigurationBean.getInstance().getCommonStorageDirectory();			
		}
		// Holds the latest failure so the final dialog can show its message.
		Exception reportedException = null;
		try {
			List<Class<?>> parameterClasses = new ArrayList<Class<?>>();						
			parameterClasses.add(String.class);
			CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "checkAccessOnCommonStorageDirectory", parameterClasses, new Object[]{commonStorageDirectoryPath});
			return;
		}
		catch (Exception e) {
			reportedException=e;
			e.printStackTrace();
			// A UNC path pointing at this machine may be replaced by its local common storage path
			try {
				if (commonStorageDirectoryPath!=null) {
					// Splits on the first two backslashes, so "\\host\share" gives ["", "", "host\share"].
					// Only that three-part shape is parsed further.
					String[] path = commonStorageDirectoryPath.split("\\\\", 3);
					String server=null;
					if (path!=null && path.length==3 && path[2]!=null && !path[2].isEmpty()) {
						// The class matches backslash, '|' or '/', so "host\share" becomes
						// ["host", "share"] and server is "host".
						String[] serverAndShare = path[2].split("[\\\\|/]");
						if (serverAndShare!=null && serverAndShare.length==2) {
							server = serverAndShare[0];
						}						
					}
					// Host names are compared case-insensitively, so "\\HOST\share" on a machine
					// named "host" takes the local fallback.
					if (server !=null && !server.isEmpty() && InetAddress.getLocalHost().getHostName().equalsIgnoreCase(server)) {
						@SuppressWarnings("unchecked")
						HashMap<String,String> pathsMap = (HashMap<String,String>)CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "getCommonStoragePath", null);
						if(pathsMap!=null&&pathsMap.size()>0) {
							// After the local path passes the access check, a missing trailing
							// separator is added, so "D:\data" becomes "D:\data\" on Windows, and
							// the configuration bean then uses it.
							String localCommonStoragePath = pathsMap.get("COMMON_STORAGE_LOCAL");
							try {
								List<Class<?>> parameterClasses = new ArrayList<Class<?>>();						
								parameterClasses.add(String.class);
								CGHUtil.runExternalUtil("com.telvizo.cgh.util.CGHDBUtil", "checkAccessOnCommonStorageDirectory", parameterClasses, new Object[]{localCommonStoragePath});
								if (!(localCommonStoragePath.endsWith("\\") || localCommonStoragePath.endsWith("/"))) {
									localCommonStoragePath += File.separator;
								} 
								EarrayApplicationConfigurationBean.getInstance().setCommonStorageDirectory(localCommonStoragePath);
								return;
							} catch (Exception ed) {
								reportedException=ed;
							}
						}
					}
				}
			} catch (Exception eu) {
				// Errors raised by the fallback itself, such as a failed host lookup, are only
				// printed; reportedException keeps the earlier failure.
				eu.printStackTrace();
			}				
		}
		// Reached only when every check failed; reportedException then holds the most recent failure.
		reportedException.printStackTrace();
		// The failing check's message is shown over the splash window, then the process exits with
		// status 1.
		CGHJOptionPane.showMessageDialog(SplashScreen.ALREADY_ONE_WINDOW, reportedException.getMessage(), CGHMessages.getMessage(81060), JOptionPane.ERROR_MESSAGE);
		Runtime.getRuntime().exit(1);	
	}
}
