/*
 * Checks how the common storage directory is read from dbschema and verified at start-up. Each
 * test rewrites dbschema, calls ConnectionManager.init, loadDefaultData or CommonUtil, then reads
 * the result from the shared configuration bean. One temporary folder and one exit trap serve the
 * whole class. Util.isMacOS is reset after every test because the Mac OS test sets that shared
 * flag.
 */
package com.telvizo.earray.platform.dao;

import static com.telvizo.earray.TestSupport.dbschema;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telvizo.cgh.util.Util;
import com.telvizo.earray.TestSupport;
import com.telvizo.earray.common.beans.EarrayApplicationConfigurationBean;
import com.telvizo.earray.common.beans.EarrayApplicationContextBean;
import com.telvizo.earray.common.util.CommonUtil;
import com.telvizo.earray.probe.dao.exception.DataAccessException;

/** The common storage directory; run in each part against its own classes. */
public abstract class CommonStorageChecks {

    /**
     * Being static, the field gets a single temporary folder for all tests of the class.
     */
    @TempDir
    static Path storage;

    static final EarrayApplicationConfigurationBean CONFIGURATION = EarrayApplicationConfigurationBean.getInstance();

    @BeforeAll
    static void setUp() throws Exception {
        TestSupport.prepareConfig(null);
        TestSupport.trapExit();
    }

    @AfterAll
    static void tearDown() {
        TestSupport.releaseExit();
    }

    @AfterEach
    void notMacOS() {
        Util.isMacOS = false;
    }

    @Test
    void theStoredDirectoryIsLoadedAndPassesTheCheck() throws Exception {
        dbschema("COMMON_STORAGE_DIR", storage.toString());
        ConnectionManager.init();
        assertEquals(storage.toString(), CONFIGURATION.getCommonStorageDirectory());
    }

    @Test
    void aMissingRowIsADataAccessException() throws Exception {
        dbschema("VERSION", "1");
        assertThrows(DataAccessException.class, CommonUtil::getCommonStorageDirectory);
        // loadDefaultData does not let the DataAccessException through as is; it wraps it as the
        // cause of a RuntimeException.
        RuntimeException e = assertThrows(RuntimeException.class, () -> EarrayApplicationContextBean.getInstance().loadDefaultData());
        assertTrue(e.getCause() instanceof DataAccessException);
    }

    @Test
    void aShareOnThisMachineFallsBackToTheLocalPath() throws Exception {
        for (String separator : new String[] { "/", "\\" }) {
            // A UNC path that names this machine with a share that doesn't exist, tried with both
            // separators; the code must fall back to COMMON_STORAGE_LOCAL.
            dbschema("COMMON_STORAGE_DIR", "\\\\" + InetAddress.getLocalHost().getHostName() + separator + "no-such-share",
                    "COMMON_STORAGE_LOCAL", storage.toString());
            // Without the fallback the error dialog would wait for an answer.
            TestSupport.start(() -> {
                ConnectionManager.init();
                return null;
            }).get(60, TimeUnit.SECONDS);
            // The expected value ends with File.separator, so the fallback appends one to the
            // local path; the separator names the failing case.
            assertEquals(storage + File.separator, CONFIGURATION.getCommonStorageDirectory(), separator);
        }
    }

    @Test
    void anInaccessibleDirectoryShowsTheLastFailureAndExits() throws Exception {
        dbschema("COMMON_STORAGE_DIR", "\\\\" + InetAddress.getLocalHost().getHostName() + "/no-such-share",
                "COMMON_STORAGE_LOCAL", "/no-such-local-dir");
        // init runs on its own thread so that this thread can find the modal error dialog and
        // press OK.
        Future<?> init = TestSupport.start(() -> {
            ConnectionManager.init();
            return null;
        });
        JDialog error = TestSupport.dialog("Common Storage Directory");
        assertTrue(TestSupport.message(error).toString().contains("/no-such-local-dir"));
        TestSupport.click(error, "OK");
        // After OK, the trapped exit with status 1 becomes the failure of the init call.
        assertEquals("exit 1", TestSupport.failure(init).getMessage());
    }

    @Test
    void onMacOSTheFirstSegmentBecomesVolumes() throws Exception {
        Util.isMacOS = true;
        dbschema("COMMON_STORAGE_DIR", "\\\\dbhost\\share\\dir");
        EarrayApplicationContextBean.getInstance().loadDefaultData();
        // Only the leading \\dbhost is replaced by /Volumes; the rest keeps its backslashes.
        assertEquals("/Volumes\\share\\dir", CONFIGURATION.getCommonStorageDirectory());
        // On Mac OS the check takes the accessible directory from the host's utilities.
        CONFIGURATION.setCommonStorageDirectory(storage.toString());
        ConnectionManager.checkCommonStorage();
    }
}
