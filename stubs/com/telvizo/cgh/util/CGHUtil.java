package com.telvizo.cgh.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.BadSqlGrammarException;

import com.telvizo.database.connection.NewDatabaseConnectionManager;

/**
 * Stand-in for the host framework's utilities: settings from system properties, the server names
 * file, the check that a server holds the tool's data, and calls into other host classes by name.
 */
public class CGHUtil {

    /**
     * @return the system property of that name, else the default
     */
    public static String getProperty(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    /**
     * @return the application's name, from the setting ApplicationName
     */
    public static String getApplicationName() {
        return getProperty("ApplicationName", "earray");
    }

    /**
     * @return true when the connected database has a dbschema table with rows; false when the table
     *         is missing or empty
     */
    public static boolean checkForValidServer() {
        try {
            Integer rows = NewDatabaseConnectionManager.getJDBCTemplate().queryForObject("SELECT COUNT(*) FROM dbschema", Integer.class);
            return rows != null && rows > 0;
        } catch (BadSqlGrammarException e) {
            return false;
        }
    }

    private static Path serverNamesFile() {
        return Paths.get(getProperty("CGHDataDirectory", "data/"), "ServerNames.txt");
    }

    /**
     * @return the server names in CGHDataDirectory/ServerNames.txt, one a line
     */
    public static ArrayList<String> getAllServerNames() {
        try {
            return new ArrayList<String>(Files.readAllLines(serverNamesFile()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the server names to CGHDataDirectory/ServerNames.txt, one a line.
     */
    public static void writeServerNamesFile(List<String> names) {
        try {
            Path file = serverNamesFile();
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.write(file, names);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Calls a public static method by name; the parameter types are those of the arguments.
     */
    public static Object runExternalUtil(String className, String methodName, Object[] args) {
        List<Class<?>> parameterTypes = new ArrayList<Class<?>>();
        if (args != null) {
            for (Object arg : args) {
                parameterTypes.add(arg.getClass());
            }
        }
        return runExternalUtil(className, methodName, parameterTypes, args);
    }

    /**
     * Calls a public static method by name with the given parameter types. A failure inside reaches
     * the caller unchecked, with the cause's message.
     */
    public static Object runExternalUtil(String className, String methodName, List<Class<?>> parameterTypes, Object[] args) {
        try {
            Method method = Class.forName(className).getMethod(methodName, parameterTypes.toArray(new Class<?>[0]));
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
