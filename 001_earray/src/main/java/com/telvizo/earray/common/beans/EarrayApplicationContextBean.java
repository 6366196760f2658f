package com.telvizo.earray.common.beans;

import com.telvizo.cgh.util.Util;
import com.telvizo.earray.common.util.CommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *  The purpose of this repository class is to preserve the values (pertaining to tool) at runtime in the memory. A
 *  predefined constant should be use for the key,value persistence in application context. (See {@code CommonConstants})
 *  and some default data as well.
 */

public class EarrayApplicationContextBean implements Serializable {

    /** Serial version id */
    private static final long serialVersionUID = -7098233279600307802L;

    /** Returns the static instance of this class */
    public static EarrayApplicationContextBean getInstance() {
        // The instance is built when ContextHolder is first loaded, which is on the first call
        // here. Class initialization makes that happen once, even across threads.
        return ContextHolder.instance;
    }

    /** Map holding the context values */
    private Map<String, Object> contextValueMap;

    /**
     * Private constructor for Singleton
     */
    private EarrayApplicationContextBean() {
        // This is a plain HashMap, and no access to it is synchronized in this class.
        contextValueMap = new HashMap<String, Object>();
    }

    /**
     * Gets the value for specified key to this application context
     *
     * @param key The key corresponding to the value in map
     * @return the value corresponding to key in Application context
     */
    public Object getAttribute(String key) {
        return contextValueMap.get(key);
    }

    /**
     * Removes the value corresponding to specified key from this application context.
     *
     * @param key The key corresponding to the value in map
     */
    public void removeFromApplicationContext(String key) {
        contextValueMap.remove(key);
    }

    /**
     * Add to this application context. For given key, the corresponding value. will replace previous values (if any).
     *
     * @param key The key corresponding to the value in map
     * @param value The value to be set for the key in the map
     */
    public void addToApplicationContext(String key, Object value) {
        contextValueMap.put(key, value);
    }

    /**
     * Populates the default values into application context
     * 
     * @throws RuntimeException wrapping any failure while reading the common storage directory
     */
    public void loadDefaultData() {
        try {
            String commonStorageDirectory = CommonUtil.getCommonStorageDirectory();
            if (Util.isMacOS) {
                // On Mac OS the first path segment (split on '/' or '\') is replaced by
                // "/Volumes". For example, \\dbhost\share\dir has first token "dbhost" and becomes
                // "/Volumes\share\dir". A path with no segment makes nextToken throw
                // NoSuchElementException.
                StringTokenizer tokenizer = new StringTokenizer(commonStorageDirectory, "/\\");
                String firstToken = tokenizer.nextToken();
                commonStorageDirectory = "/Volumes" + commonStorageDirectory.substring(commonStorageDirectory.indexOf(firstToken)
                        + firstToken.length());
            }
            // Adding the E array specific key value pairs to ApplicationConfigurationBean
            EarrayApplicationConfigurationBean.getInstance().setCommonStorageDirectory(commonStorageDirectory);
        } catch (Exception exp) {
            // Every failure, including DataAccessException from the storage lookup, reaches
            // callers such as ConnectionManager.init as an unchecked RuntimeException.
            throw new RuntimeException(exp);
        }

    }

    /**
     * Static holder class for this class (to honour Singleton)
     *
     */
    private static class ContextHolder {
        private static EarrayApplicationContextBean instance = new EarrayApplicationContextBean();
    }
}
