/*
 * Checks that the typed accessors of AbstractUserProfileBean read and write the same entries as
 * its generic user-info map, so a value set either way can be read either way, and a removed entry
 * reads as null.
 */
package com.telvizo.earray.common.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;

class UserProfileTest {

    @Test
    void typedValuesAndUserInfoShareOneMap() {
        AbstractUserProfileBean profile = new AbstractUserProfileBean();
        profile.setUserId("u1");
        profile.setLocale(Locale.GERMAN);
        profile.setUserRoles(Set.of("admin"));
        assertEquals("u1", profile.getUserInfo(AbstractUserProfileBean.USERID));
        assertEquals(Locale.GERMAN, profile.getUserInfo(AbstractUserProfileBean.LOCALE));
        assertEquals(Set.of("admin"), profile.getUserInfo(AbstractUserProfileBean.USER_ROLES));
        profile.setUserInfo(AbstractUserProfileBean.FIRSTNAME, "Ada");
        assertEquals("Ada", profile.getUserFirstName());
        profile.removeUserInfo(AbstractUserProfileBean.USERID);
        assertNull(profile.getUserId());
    }
}
