/*
 * Keeps one configuration object for the whole process. The holder idiom creates it the first time
 * getInstance touches ConfigurationHolder, so every caller shares it and its one mutable field.
 * The storage directory starts null and is written and read without synchronisation, so it must be
 * set before anyone reads it.
 */
package com.telvizo.earray.common.beans;

import java.io.Serializable;

/**
 * Holds the configuration values that the tool reads once at start-up, such as the common storage
 * directory (see {@code EarrayApplicationContextBean#loadDefaultData()}).
 */
public class EarrayApplicationConfigurationBean implements Serializable {

    /** Serial version id */
    private static final long serialVersionUID = 2186044541416925117L;

    /** Returns the static instance of this class */
    public static EarrayApplicationConfigurationBean getInstance() {
        return ConfigurationHolder.instance;
    }

    /** The common storage directory */
    private String commonStorageDirectory;

    /**
     * Private constructor for Singleton
     */
    private EarrayApplicationConfigurationBean() {
    }

    /**
     * @return the common storage directory, or null before it is loaded
     */
    public String getCommonStorageDirectory() {
        return commonStorageDirectory;
    }

    /**
     * @param commonStorageDirectory the common storage directory to set
     */
    public void setCommonStorageDirectory(String commonStorageDirectory) {
        this.commonStorageDirectory = commonStorageDirectory;
    }

    /**
     * Static holder class for this class (to honour Singleton)
     */
    private static class ConfigurationHolder {
        /**
         * The JVM initialises a class only once, and does so thread-safely, so this instance is
         * unique without any lock.
         */
        private static EarrayApplicationConfigurationBean instance = new EarrayApplicationConfigurationBean();
    }
}
