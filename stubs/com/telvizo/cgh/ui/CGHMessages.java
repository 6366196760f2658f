package com.telvizo.cgh.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Stand-in for the host's message catalogue: the texts of just the ids that the parts use, read
 * from CGHMessages.properties beside this class.
 */
public class CGHMessages {

    private static final Properties MESSAGES = new Properties();

    static {
        try (InputStream in = CGHMessages.class.getResourceAsStream("CGHMessages.properties")) {
            MESSAGES.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the text of that id, or the id itself when the catalogue lacks it
     */
    public static String getMessage(int id) {
        return MESSAGES.getProperty(String.valueOf(id), String.valueOf(id));
    }

    /**
     * @return the pattern with {0}, {1}.. filled from the arguments
     */
    public static String getPattern(String pattern, String[] arguments) {
        return MessageFormat.format(pattern, (Object[]) arguments);
    }
}
