package com.telvizo.earray.common.util;

import com.telvizo.cgh.util.CGHUtil;

/**
 * The constants used in the tool library ONLY are put here. Any constants that are required
 * across applications should be put to the .cgh.utilities pacakage
 */
public interface CommonConstants {

    /**
     * This variable represents the prefix used for the config directory.
     * This is typically used for unit testing when an external project is dependent on this project and the config directory has to be prefixed with test
     */
    public static final String EARRAY_CONFIG_PREFIX = CGHUtil.getProperty("EARRAY_CONFIG_PREFIX", "");

    /**
     * This value represents the directory where all eArray configuration files are stored.
     */
    public static final String EARRAY_CONFIG_DIRECTORY = EARRAY_CONFIG_PREFIX + "config/earray/";

    /**
     * This value represents the name of the database configuration properties file used
     * in eArray, to read the database hostname and portnumber.
     */
    public static final String DB_CONFIG_FILENAME = "DBConfig.properties";

    /**
     * The constant representing the eArrayUserProfileBean attribute in application context.
     */
    public static final String EARRAY_USER_PROFILE = "earrayUserProfile";

    /**
     * The keyname for Database host of DBConfig.properties file
     */
    public static final String DBHOST_KEY_NAME = "database.hostname";

    /**
     * The keyname for Database port number of DBConfig.properties file
     */
    public static final String DBPORT_KEY_NAME = "database.portnumber";

    /**
     * The keyname for Database user name of DBConfig.properties file
     */
    public static final String DBUSER_KEY_NAME = "database.username";

    /**
     * The keyname for Database password of DBConfig.properties file
     */
    public static final String DBPASS_KEY_NAME = "database.password";

    /**
     * The keyname for Database name of DBConfig.properties file
     */
    public static final String DBDB_KEY_NAME = "database.name";

    /**
     * The database configuration parameters file used by feature extraction vendor software, to
     * read the database hostname and portnumber.
     */
    public static final String DBINFO_FEATURE_EXTRACTION = "FeatureExtraction";

    /**
     * The name of the database configuration parameters file used by feature extraction vendor software, to
     * read the database hostname and portnumber. (like SERVER and port values)
     */
    public static final String DBINFO_FILE_NAME_FEATURE_EXTRACTION = "DBConnectInfo.ini";

    /**
     * The keyname for host name from file {@link #DBINFO_FEATURE_EXTRACTION}
     */
    public static final String HOST_NAME_FEATURE_EXTRACTION = "SERVER";

    /**
     * The keyname for port number from file {@link #DBINFO_FEATURE_EXTRACTION}
     */
    public static final String PORT_NUMBER_FEATURE_EXTRACTION = "Port";

    /**
     * The keyname for common storage directory
     */
    public static final String COMMON_STORAGE_DIR = "COMMON_STORAGE_DIR";

}
