/*
 * Checks that AbstractUserProfileBean keeps its typed values in the user-info map under EMAIL,
 * LOCALE and WORKGROUP_NAME. It also checks that the collaboration flag reads false on a new
 * profile and is stored as Boolean.TRUE once set.
 */
package com.telvizo.earray.common.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class UserProfileTest {

    @Test
    void typedValuesAndUserInfoShareOneMap() {
        AbstractUserProfileBean profile = new AbstractUserProfileBean();
        // The address uses the reserved .invalid domain, so it can never reach a real mailbox.
        profile.setUserEmail("ada@example.invalid");
        profile.setLocale(Locale.GERMAN);
        assertEquals("ada@example.invalid", profile.getUserInfo(AbstractUserProfileBean.EMAIL));
        assertEquals(Locale.GERMAN, profile.getUserInfo(AbstractUserProfileBean.LOCALE));
        profile.setUserInfo(AbstractUserProfileBean.WORKGROUP_NAME, "lab");
        assertEquals("lab", profile.getWorkgroupName());
    }

    @Test
    void collaborationReadsFalseUntilSet() {
        AbstractUserProfileBean profile = new AbstractUserProfileBean();
        assertFalse(profile.isInCollaboration());
        profile.setInCollaboration(true);
        assertTrue(profile.isInCollaboration());
        assertEquals(Boolean.TRUE, profile.getUserInfo(AbstractUserProfileBean.IN_COLLABORATION));
    }
}
