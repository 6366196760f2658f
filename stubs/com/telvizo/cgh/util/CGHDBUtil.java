package com.telvizo.cgh.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import com.telvizo.database.connection.NewDatabaseConnectionManager;
import com.telvizo.earray.common.beans.EarrayApplicationConfigurationBean;

/**
 * Stand-in for the host's database utilities that the parts reach through CGHUtil.runExternalUtil:
 * the common storage rows of dbschema and the access check on the storage directory.
 */
public class CGHDBUtil {

    /**
     * @throws IOException unless the path is a directory this user can read and write
     */
    public static void checkAccessOnCommonStorageDirectory(String path) throws IOException {
        File directory = path == null ? null : new File(path);
        if (directory == null || !directory.isDirectory() || !directory.canRead() || !directory.canWrite()) {
            throw new IOException("Cannot access the common storage directory " + path);
        }
    }

    /**
     * @return the dbschema rows whose names start with COMMON_STORAGE, by name
     */
    public static HashMap<String, String> getCommonStoragePath() {
        HashMap<String, String> paths = new HashMap<String, String>();
        NewDatabaseConnectionManager.getJDBCTemplate().query("SELECT name, value FROM dbschema WHERE name LIKE ?",
                rs -> {
                    paths.put(rs.getString(1), rs.getString(2));
                }, "COMMON_STORAGE%");
        return paths;
    }

    /**
     * @return the common storage directory that this run found accessible
     */
    public static String getCommonStorageAccessibleDirectory() {
        return EarrayApplicationConfigurationBean.getInstance().getCommonStorageDirectory();
    }
}
