package com.telvizo.cgh.dal.persistence;

/**
 * Stand-in for the host's on-disk cache of database results. The parts run without that cache, so
 * there is nothing here to clear.
 */
public class RDBMSDiskCache {

    /** Clears the cache; without the host's cache, nothing is held. */
    public static void clearCache() {
    }
}
