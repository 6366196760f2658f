package com.telvizo.cgh.util;

/**
 * Stand-in for the host's general utilities: only the platform flag that the parts read.
 */
public class Util {

    /** True when running on Mac OS; not final, as in the host, so it can be switched. */
    public static boolean isMacOS = System.getProperty("os.name", "").toLowerCase().startsWith("mac");
}
