package com.telvizo.dna.workflow.run;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the host's tray icon: shows a notice in the system tray where the desktop has one,
 * else prints it to standard error.
 */
public class SystemTrayIcon {

    /**
     * @param caption the notice's caption
     * @param text the notice's text
     * @param isError true for an error notice, false for an information notice
     */
    public void display(String caption, String text, boolean isError) {
        if (SystemTray.isSupported()) {
            try {
                TrayIcon icon = new TrayIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), caption);
                SystemTray.getSystemTray().add(icon);
                icon.displayMessage(caption, text, isError ? TrayIcon.MessageType.ERROR : TrayIcon.MessageType.INFO);
                return;
            } catch (Exception e) {
                // no tray after all: print below
            }
        }
        System.err.println(caption + ": " + text);
    }
}
