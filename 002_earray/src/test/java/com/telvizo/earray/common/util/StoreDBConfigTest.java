/*
 * Runs the StoreDBConfigChecks tests against the classes on this test classpath.
 */
package com.telvizo.earray.common.util;

class StoreDBConfigTest extends StoreDBConfigChecks {
}
