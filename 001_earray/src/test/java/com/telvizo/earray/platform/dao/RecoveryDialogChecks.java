/*
 * Drives the recovery dialogs that ConnectionManager shows when the stored server can't be
 * reached. The code under test waits on its own thread while this thread answers the dialogs.
 * setUp writes the working settings with port 1, keeps the shipped port as goodPort, fills
 * dbschema and traps exit, all once per class. The tests run in order because the first one stores
 * the working server that the later ones rely on. Subclasses hook in through serverDialogShown and
 * recovered.
 */
package com.telvizo.earray.platform.dao;

import static com.telvizo.earray.TestSupport.click;
import static com.telvizo.earray.TestSupport.dbschema;
import static com.telvizo.earray.TestSupport.dialog;
import static com.telvizo.earray.TestSupport.message;
import static com.telvizo.earray.TestSupport.start;
import static com.telvizo.earray.TestSupport.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

import com.telvizo.earray.TestSupport;
import com.telvizo.earray.common.beans.EarrayApplicationConfigurationBean;

/**
 * The recovery dialog, driven through the real Swing dialogs; run in each part against its own
 * classes. The stored server starts with a wrong port; the shipped settings hold the right one.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public abstract class RecoveryDialogChecks {

    @TempDir
    static Path storage;

    static String goodPort;

    @BeforeAll
    static void setUp() throws Exception {
        // prepareConfig returns the shipped settings, so goodPort holds their port while the
        // written copy says 1.
        goodPort = TestSupport.prepareConfig("1").getProperty("database.portnumber");
        dbschema("COMMON_STORAGE_DIR", storage.toString());
        TestSupport.trapExit();
    }

    @AfterAll
    static void tearDown() {
        TestSupport.releaseExit();
    }

    /** Called when the server dialog first shows, before any host is entered. */
    protected void serverDialogShown(JDialog server) throws Exception {
    }

    /** Called once the new server is in use. */
    protected void recovered() throws Exception {
    }

    @Test
    @Order(1)
    void aFailedConnectionTakesTheUserToAWorkingServer() throws Exception {
        Future<?> call = start(ConnectionManager::getConnection);
        JDialog question = dialog("Database Connection");
        // The trailing space keeps "port 1" from matching a longer port such as 10.
        assertTrue(message(question).toString().contains("localhost on port 1 "));
        click(question, "Yes");

        JDialog server = dialog("Database Server");
        assertEquals(List.of("localhost", "1"), TestSupport.texts(server));
        serverDialogShown(server);
        // Port 2 is wrong as well, so an error naming the typed host follows, and the server
        // dialog then reopens showing the typed values.
        type(server, "127.0.0.1", "2");
        click(server, "OK");
        JDialog error = dialog("Database Connection");
        assertTrue(message(error).toString().contains("127.0.0.1"));
        click(error, "OK");

        server = dialog("Database Server");
        assertEquals(List.of("127.0.0.1", "2"), TestSupport.texts(server));
        type(server, "127.0.0.1", goodPort);
        click(server, "OK");

        // The first getConnection still fails with its original exception; the recovery shows only
        // in the stored host and port and in the loaded storage directory.
        assertTrue(TestSupport.failure(call) instanceof CannotGetJdbcConnectionException);
        Properties stored = TestSupport.readConfig(TestSupport.DB_CONFIG);
        assertEquals("127.0.0.1", stored.getProperty("database.hostname"));
        assertEquals(goodPort, stored.getProperty("database.portnumber"));
        assertEquals(storage.toString(), EarrayApplicationConfigurationBean.getInstance().getCommonStorageDirectory());
        // A new call now gets a connection from the stored server.
        ConnectionManager.closeConnection(ConnectionManager.getConnection());
        recovered();
    }

    @Test
    @Order(2)
    void aServerWithoutTheToolsDataOpensTheServerDialogAtOnce() throws Exception {
        dbschema();
        // An empty dbschema makes the check open the server dialog at once, with no question
        // first; the rows are put back before OK, and the call returns false.
        Future<Boolean> call = start(() -> ConnectionManager.canConnectAtStartup(true));
        JDialog server = dialog("Database Server");
        dbschema("COMMON_STORAGE_DIR", storage.toString());
        click(server, "OK");
        assertFalse(call.get(60, TimeUnit.SECONDS));
    }

    @Test
    @Order(3)
    void noAndCancelExitWithStatusOne() throws Exception {
        Future<?> no = start(() -> {
            ConnectionManager.handleDatabaseConnectionFailure(false);
            return null;
        });
        // No on the question and Cancel in the server dialog both end in exit status 1, which
        // trapExit turns into the call's failure.
        click(dialog("Database Connection"), "No");
        assertEquals("exit 1", TestSupport.failure(no).getMessage());

        Future<?> cancel = start(() -> {
            ConnectionManager.handleDatabaseConnectionFailure(true);
            return null;
        });
        click(dialog("Database Server"), "Cancel");
        assertEquals("exit 1", TestSupport.failure(cancel).getMessage());
    }
}
