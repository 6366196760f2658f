/*
 * Checks two singleton attribute stores. A second add under the same key replaces the first, and
 * removing the key makes the read return null. For SpringFramework, adding and reading attributes
 * must also leave the Spring context unbuilt, since getSpringAppContext is still null afterwards.
 */
package com.telvizo.earray.common.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.telvizo.earray.platform.util.SpringFramework;

class ContextValuesTest {

    @Test
    void contextBeanAddsReplacesAndRemovesValues() {
        EarrayApplicationContextBean context = EarrayApplicationContextBean.getInstance();
        context.addToApplicationContext("profile", "first");
        context.addToApplicationContext("profile", "second");
        // Reads through a fresh getInstance call to show that the shared instance holds the value.
        assertEquals("second", EarrayApplicationContextBean.getInstance().getAttribute("profile"));
        context.removeFromApplicationContext("profile");
        assertNull(context.getAttribute("profile"));
    }

    @Test
    void springFrameworkKeepsItsOwnAttributesWithoutLoadingTheContext() {
        SpringFramework framework = SpringFramework.getInstance();
        framework.addToApplicationContext("profile", "value");
        assertSame(framework, SpringFramework.getInstance());
        assertEquals("value", framework.getAttribute("profile"));
        framework.removeFromApplicationContext("profile");
        assertNull(framework.getAttribute("profile"));
        assertNull(SpringFramework.getSpringAppContext());
    }
}
