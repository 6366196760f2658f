/*
 * Checks that CommonUtil.storeDBConfig writes host and port both into the working
 * DBConfig.properties and into the DBConnectInfo.ini in the folder named by the FELocationPath
 * system property. Before each test, setUp restores the shipped settings and points FELocationPath
 * at a new temporary folder, so no ini file is there until a test writes one.
 */
package com.telvizo.earray.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telvizo.earray.TestSupport;

/** The stored server settings; run in each part against its own classes. */
public abstract class StoreDBConfigChecks {

    @TempDir
    Path featureExtraction;

    @BeforeEach
    void setUp() throws Exception {
        TestSupport.prepareConfig(null);
        System.setProperty("FELocationPath", featureExtraction.toString());
    }

    @Test
    void hostAndPortReachBothFilesAndTheRestStays() throws Exception {
        Path ini = featureExtraction.resolve("DBConnectInfo.ini");
        // Only the SERVER and Port lines may change; the section line and the Driver line must
        // come back untouched.
        Files.write(ini, List.of("[Connection]", "SERVER=old;", "Port=1;", "Driver=maria"));
        String thisMachine = InetAddress.getLocalHost().getHostName();
        assertTrue(CommonUtil.storeDBConfig(thisMachine, "3307"));
        Properties stored = TestSupport.readConfig(TestSupport.DB_CONFIG);
        assertEquals(thisMachine, stored.getProperty(CommonConstants.DBHOST_KEY_NAME));
        assertEquals("3307", stored.getProperty(CommonConstants.DBPORT_KEY_NAME));
        assertEquals("earray", stored.getProperty(CommonConstants.DBDB_KEY_NAME));
        assertEquals(List.of("[Connection]", "SERVER=127.0.0.1;", "Port=3307;", "Driver=maria"), Files.readAllLines(ini));

        assertTrue(CommonUtil.storeDBConfig("dbhost", "3308"));
        assertEquals("SERVER=dbhost;", Files.readAllLines(ini).get(1));
    }

    @Test
    void withoutTheIniFileTheSettingsAreStoredAndTheFailureReported() throws Exception {
        // With no ini file the call returns false, yet the properties file has still been written.
        assertFalse(CommonUtil.storeDBConfig("dbhost", "3309"));
        assertEquals("3309", TestSupport.readConfig(TestSupport.DB_CONFIG).getProperty(CommonConstants.DBPORT_KEY_NAME));
    }
}
