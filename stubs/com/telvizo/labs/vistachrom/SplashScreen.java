package com.telvizo.labs.vistachrom;

import java.awt.Window;

/**
 * Stand-in for the host's splash screen: it only holds the splash window while one is showing. The
 * host sets it; it stays null while the parts run on their own.
 */
public class SplashScreen {

    /** The splash window that is showing, or null. */
    public static Window ALREADY_ONE_WINDOW = null;
}
