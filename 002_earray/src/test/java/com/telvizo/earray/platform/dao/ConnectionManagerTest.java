/*
 * Runs the ConnectionChecks tests against the classes on this test classpath.
 */
package com.telvizo.earray.platform.dao;

class ConnectionManagerTest extends ConnectionChecks {
}
