package com.telvizo.cgh.application.framework;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * Stand-in for the host framework's UI manager: it only holds the main window, which the host sets
 * once it has built one. It stays null while the parts run on their own.
 */
public class CGHUIManager {

    /** The host's main window, or null before (or without) one. */
    public static JFrame frame = null;

    /**
     * @return the component that dialogs take as their parent: the main window, or null
     */
    public static Component getParentComponent() {
        return frame;
    }
}
