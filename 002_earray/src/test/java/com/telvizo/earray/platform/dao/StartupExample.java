/*
 * Runs the same start-up steps as a console program. The first server check may fail and show the
 * recovery dialog; after one retry, init loads the default data, and the stored directory is
 * printed.
 */
package com.telvizo.earray.platform.dao;

import org.springframework.jdbc.CannotGetJdbcConnectionException;

import com.telvizo.earray.common.beans.EarrayApplicationConfigurationBean;

/**
 * Does the desktop host's part at start-up and no more: checks the database server, loads the
 * default data and prints the common storage directory. Run it from the part's folder.
 */
public class StartupExample {

    public static void main(String[] args) {
        try {
            ConnectionManager.canConnectAtStartup(true);
        } catch (CannotGetJdbcConnectionException e) {
            // The failed call has shown the recovery dialog, which stored a working server.
            ConnectionManager.canConnectAtStartup(true);
        }
        // An exception from the retry is not caught, so init runs only after a check that did not
        // throw.
        ConnectionManager.init();
        System.out.println("Common storage directory: " + EarrayApplicationConfigurationBean.getInstance().getCommonStorageDirectory());
    }
}
