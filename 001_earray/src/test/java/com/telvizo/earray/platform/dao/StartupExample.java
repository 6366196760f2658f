package com.telvizo.earray.platform.dao;

import com.telvizo.earray.common.beans.EarrayApplicationConfigurationBean;

/**
 * Does the desktop host's part at start-up and no more: checks the database server, loads the
 * default data and prints the common storage directory. Run it from the part's folder.
 */
public class StartupExample {

    public static void main(String[] args) {
        ConnectionManager.canConnectAtStartup(true);
        ConnectionManager.init();
        System.out.println("Common storage directory: " + EarrayApplicationConfigurationBean.getInstance().getCommonStorageDirectory());
    }
}
