/*
 * Shared test helpers that set up what the code under test reads and drive it from outside.
 * prepareConfig writes a working copy of the shipped DBConfig.properties, optionally with another
 * port. sql and dbschema reach the database through the shipped file, so a test can break the copy
 * and still reach the server. The Swing helpers find dialogs and components by title, type and
 * text, and act on them on the event thread. start and failure run the code on a second thread so
 * the test thread can answer its modal dialogs, and trapExit turns Runtime.exit into an exception.
 */
package com.telvizo.earray;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.telvizo.earray.common.util.CommonConstants;

/**
 * Test helpers shared by both parts: the part's DBConfig.properties in the test's working folder,
 * the MariaDB that .ci/run starts, the real Swing dialogs, and the exit status of Runtime.exit.
 */
public class TestSupport {

    /** The part's DBConfig.properties as its ConnectionManager reads it (relative to target/run). */
    public static final Path DB_CONFIG = Paths.get(CommonConstants.EARRAY_CONFIG_DIRECTORY + CommonConstants.DB_CONFIG_FILENAME);

    /** The part's shipped DBConfig.properties, seen from the working folder. */
    static final Path SHIPPED = Paths.get("../..").resolve(DB_CONFIG);

    /** Lays the part's shipped DBConfig.properties in the working folder, with another port if given. */
    public static Properties prepareConfig(String port) throws IOException {
        // The shipped file is read twice, so the returned settings keep the shipped port even when
        // the written copy gets another one; RecoveryDialogChecks takes its good port from them.
        Properties shipped = readConfig(SHIPPED);
        Properties properties = readConfig(SHIPPED);
        if (port != null) {
            properties.setProperty(CommonConstants.DBPORT_KEY_NAME, port);
        }
        Files.createDirectories(DB_CONFIG.toAbsolutePath().getParent());
        // FileOutputStream truncates, so each call replaces any earlier copy with a fresh one
        // built from the shipped settings.
        try (FileOutputStream out = new FileOutputStream(DB_CONFIG.toFile())) {
            properties.store(out, null);
        }
        return shipped;
    }

    /**
     * Properties.load on a stream reads ISO-8859-1, and a missing file throws
     * FileNotFoundException.
     */
    public static Properties readConfig(Path file) throws IOException {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file.toFile())) {
            properties.load(in);
        }
        return properties;
    }

    /** Runs one statement with its values as parameters, through the shipped settings. */
    public static void sql(String statement, Object... values) throws Exception {
        // Reads the shipped file, not the working copy, so a wrong port written by prepareConfig
        // never cuts the test off from the database.
        Properties p = readConfig(SHIPPED);
        String url = "jdbc:mariadb://" + p.getProperty("database.hostname") + ":" + p.getProperty("database.portnumber") + "/"
                + p.getProperty("database.name");
        try (Connection con = DriverManager.getConnection(url, p.getProperty("database.username"), p.getProperty("database.password"));
                PreparedStatement ps = con.prepareStatement(statement)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC numbers parameters from 1, so values[0] binds the first '?'.
                ps.setObject(i + 1, values[i]);
            }
            ps.execute();
        }
    }

    /** Leaves dbschema with just the given name/value pairs. */
    public static void dbschema(String... nameValues) throws Exception {
        // The table is emptied first, so dbschema() with no arguments leaves it empty.
        sql("DELETE FROM dbschema");
        // Names and values alternate, so the count must be even; with an odd count nameValues[i +
        // 1] throws on the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            sql("INSERT INTO dbschema (name, value) VALUES (?, ?)", nameValues[i], nameValues[i + 1]);
        }
    }

    /** Waits for a showing dialog with that title. */
    public static JDialog dialog(String title) throws InterruptedException {
        // 600 polls of 100 ms wait about 60 seconds, and only a showing dialog whose title matches
        // exactly is returned.
        for (int i = 0; i < 600; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    public static Object message(JDialog dialog) {
        // Assumes the dialog holds a JOptionPane; without one, get(0) throws
        // IndexOutOfBoundsException.
        return components(dialog, JOptionPane.class).get(0).getMessage();
    }

    /** Types the values into the dialog's text fields, in order, each ended with Enter. */
    public static void type(JDialog dialog, String... values) throws Exception {
        List<JTextField> fields = components(dialog, JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            // values[i] goes to the i-th field in depth-first order, so passing more values than
            // there are fields makes the event-thread task fail.
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
                // postActionEvent fires the field's action listeners as Enter would, so code that
                // reacts to Enter sees the value.
                fields.get(i).postActionEvent();
            }
        });
    }

    /** The texts of the dialog's text fields, in order. */
    public static List<String> texts(JDialog dialog) {
        List<String> texts = new ArrayList<String>();
        for (JTextField field : components(dialog, JTextField.class)) {
            texts.add(field.getText());
        }
        return texts;
    }

    /** The items that the dialog's host list offers. */
    public static List<Object> choices(JDialog dialog) {
        JComboBox<?> combo = components(dialog, JComboBox.class).get(0);
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add(combo.getItemAt(i));
        }
        return items;
    }

    public static void click(JDialog dialog, String text) throws Exception {
        for (AbstractButton button : components(dialog, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                // invokeAndWait blocks until the click's handlers have returned on the event
                // thread; the first button with that exact text is the one clicked.
                SwingUtilities.invokeAndWait(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Visits the tree depth-first, each component before its children, so the result follows the
     * order in which components were added.
     */
    private static <T> List<T> components(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(components((Container) component, type));
            }
        }
        return found;
    }

    /** Runs a call in its own thread, so that the test thread can answer its dialogs. */
    public static <T> FutureTask<T> start(Callable<T> call) {
        FutureTask<T> task = new FutureTask<T>(call);
        // A plain thread, not the event thread, so a modal dialog that the call opens blocks only
        // that thread.
        new Thread(task).start();
        return task;
    }

    /** What the call threw: the exit status of a trapped Runtime.exit is in its message. */
    public static Throwable failure(Future<?> call) throws Exception {
        try {
            // A call that returns normally is an assertion failure; one still running after 60
            // seconds throws TimeoutException out of the test.
            call.get(60, TimeUnit.SECONDS);
            throw new AssertionError("the call did not fail");
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /** From here on, Runtime.exit throws a SecurityException "exit N" in place of exiting. */
    public static void trapExit() {
        // The manager applies to the whole JVM, so every thread's exit is trapped until
        // releaseExit.
        System.setSecurityManager(new SecurityManager() {
            // An empty check allows every other permission, including setting the manager back to
            // null in releaseExit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops the exit before the JVM halts, and the status travels in the
                // message, so failure() sees "exit 1".
                throw new SecurityException("exit " + status);
            }
        });
    }

    /** Lets Runtime.exit exit again. */
    public static void releaseExit() {
        System.setSecurityManager(null);
    }
}
