/*
 * Adds one test to the shared checks: CommonUtil.loadDefault copies COMMON_STORAGE_DIR from
 * dbschema into the configuration bean exactly as stored, with no separator added.
 */
package com.telvizo.earray.platform.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.telvizo.earray.TestSupport;
import com.telvizo.earray.common.util.CommonUtil;

class CommonStorageTest extends CommonStorageChecks {

    @Test
    void loadDefaultLoadsTheStoredDirectory() throws Exception {
        TestSupport.dbschema("COMMON_STORAGE_DIR", storage.resolve("shared").toString());
        CommonUtil.loadDefault();
        assertEquals(storage.resolve("shared").toString(), CONFIGURATION.getCommonStorageDirectory());
    }
}
