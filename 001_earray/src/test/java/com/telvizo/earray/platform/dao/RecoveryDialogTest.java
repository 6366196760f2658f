/*
 * Runs the recovery-dialog checks with a host list kept in data/ServerNames.txt under the working
 * folder. The file is written with one name before the tests, and the server dialog must offer
 * exactly that name. After recovery the file must also hold the host that was typed in.
 */
package com.telvizo.earray.platform.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;

import com.telvizo.earray.TestSupport;

/** In this part the host is chosen from, or typed into, a list kept in ServerNames.txt. */
class RecoveryDialogTest extends RecoveryDialogChecks {

    static final Path SERVER_NAMES = Paths.get("data/ServerNames.txt");

    @BeforeAll
    static void serverNames() throws Exception {
        Files.createDirectories(SERVER_NAMES.getParent());
        Files.write(SERVER_NAMES, List.of("db-spare"));
    }

    @Override
    protected void serverDialogShown(JDialog server) {
        assertEquals(List.of("db-spare"), TestSupport.choices(server));
    }

    @Override
    protected void recovered() throws Exception {
        List<String> names = Files.readAllLines(SERVER_NAMES);
        assertTrue(names.contains("db-spare") && names.contains("127.0.0.1"), names.toString());
    }
}
