/*
 * Runs the CommonStorageChecks tests against the classes on this test classpath.
 */
package com.telvizo.earray.platform.dao;

class CommonStorageTest extends CommonStorageChecks {
}
