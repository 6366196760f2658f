package com.telvizo.earray.common.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Abstract user profile to be extended by tools client side beans.
 * The purpose of this class is to provide most common attributes provided by all thy tools.
 * The file also create repository for manipulating all other user set.
 */

public class AbstractUserProfileBean implements Serializable {

    /** Serial Version ID */
    private static final long serialVersionUID = 1L;

    /** Map which holds user information */
    protected Map<String, Object> userInfo;

    // Use these constants to retrieve the corresponding value in userInfo Map
    public static final String USERID = "userId";
    public static final String FIRSTNAME = "firstName";
    public static final String LASTNAME = "lastName";
    public static final String FULLNAME = "fullName";
    public static final String PERSONID = "personId";
    public static final String LOCALE = "userLocale";
    public static final String USER_ROLES = "userRoles";
    public static final String CURRENT_DOMAIN_ID = "currentDomainId";
    public static final String CURRENT_DOMAIN_NAME = "currentDomainName";

    /**
     * Create a new user profile bean.
     */
    public AbstractUserProfileBean() {
        // Every named getter and setter reads and writes this one map, so the typed accessors and
        // getUserInfo(key) always see the same entries, stored under the key constants above.
        this.userInfo = new HashMap<String, Object>();
    }

    /**
     * Gets the user Id.
     * @return Returns the userId.
     */
    public String getUserId() {
        // Returns null when the key is absent. The cast throws ClassCastException if another type
        // was put under this key through the map from getUserInfo().
        return (String) userInfo.get(USERID);
    }

    /**
     * Sets the user Id.
     * @param userId The userId to set.
     */
    public void setUserId(String userId) {
        userInfo.put(USERID, userId);
    }

    /**
     * Gets the person ID associated with the userId.
     * @return Returns the personId.
     */
    public String getPersonId() {
        return (String) userInfo.get(PERSONID);
    }

    /**
     * Sets the person ID.
     * @param personId The personId to set.
     */
    public void setPersonId(String personId) {
        userInfo.put(PERSONID, personId);
    }

    /**
     * Get the current domain Id.
     * @return Returns the current domainId.
     */
    public String getCurrentDomainId() {
        return (String) userInfo.get(CURRENT_DOMAIN_ID);
    }

    /**
     * Sets the current domain Id
     * @param domainId The currentDomainId to set.
     */
    public void setCurrentDomainId(String domainId) {
        userInfo.put(CURRENT_DOMAIN_ID, domainId);
    }

    /**
     * Get the current domain Name.
     * @return Returns the current domain name.
     */
    public String getCurrentDomainName() {
        return (String) userInfo.get(CURRENT_DOMAIN_NAME);
    }

    /**
     * Sets the current domain Name
     * @param domainName The currentDomainName to set.
     */
    public void setCurrentDomainName(String domainName) {
        userInfo.put(CURRENT_DOMAIN_NAME, domainName);
    }

    /**
     * Get the user's preferred locale.
     * @return Returns the default locale for current user.
     */
    public Locale getLocale() {
        // The value is stored as a Locale object. A String put under LOCALE with
        // setUserInfo(String, String) makes this cast fail.
        return (Locale) userInfo.get(LOCALE);
    }

    /**
     * Sets the user's preferred locale.
     * @param locale The locale to set.
     */
    public void setLocale(Locale locale) {
        userInfo.put(LOCALE, locale);
    }

    /**
     * Get the user's roles.
     * @return Returns user's roles by group name.
     */
    @SuppressWarnings("unchecked")
    public Set<String> getUserRoles() {
        // This cast is unchecked. A Set holding non-String elements passes here and fails only
        // when an element is read as a String.
        return (Set<String>) userInfo.get(USER_ROLES);
    }

    /**
     * Sets the user's roles by group name.
     * @param roles The user's roles to set.
     */
    public void setUserRoles(Set<String> roles) {
        // The caller's set is stored as passed, so the caller's later changes to it show in this
        // profile.
        userInfo.put(USER_ROLES, roles);
    }

    /**
     * Get the user's information.
     * @return Returns the user's information.
     */
    public Map<String, Object> getUserInfo() {
        // This returns the live map, so changes made through it skip the typed setters and show in
        // every getter.
        return userInfo;
    }

    /**
     * Sets the user's information.
     * Note: Developer to take care of conflict of information.
     * @param userInfo The user's information to set.
     */
    public void setUserInfo(Map<String, Object> userInfo) {
        // This replaces the whole map, so entries written earlier by the typed setters are no
        // longer seen. A null map makes every later accessor throw NullPointerException.
        this.userInfo = userInfo;
    }

    /**
     * Get value of specific user information corresponding to given key.
     * @param key Key corresponding to user information.
     * @return Returns value of user information.
     */
    public Object getUserInfo(String key) {
        return userInfo.get(key);
    }

    /**
     * Sets a particular user information value corresponding to given key.
     * @param key Key corresponding to user information.
     * @param value For given key.
     */
    public void setUserInfo(String key, String value) {
        // Values set here are always Strings. Using this with LOCALE or USER_ROLES breaks the cast
        // in the matching typed getter.
        userInfo.put(key, value);
    }

    /**
     * Removes a specific user information corresponding to given key.
     * @param key Information to be removed.
     */
    public void removeUserInfo(String key) {
        userInfo.remove(key);
    }

    /**
     * Sets the user's first name.
     * @param firstName Value for user's first name.
     */
    public void setUserFirstName(String firstName) {
        userInfo.put(FIRSTNAME, firstName);
    }

    /**
     * Gets the user's first name.
     * @return Returns the user's first name.
     */
    public String getUserFirstName() {
        return (String) userInfo.get(FIRSTNAME);
    }

    /**
     * Sets the user's last name.
     * @param lastName Value for user's last name.
     */
    public void setUserLastName(String lastName) {
        userInfo.put(LASTNAME, lastName);
    }

    /**
     * Gets the user's last name.
     * @return Returns the user's last name.
     */
    public String getUserLastName() {
        return (String) userInfo.get(LASTNAME);
    }

    /**
     * Sets the user's full name.
     * @param fullName Value for user's full name.
     */
    public void setUserFullName(String fullName) {
        userInfo.put(FULLNAME, fullName);
    }

    /**
     * Gets the user's full name.
     * @return Returns the user's full name.
     */
    public String getUserFullName() {
        return (String) userInfo.get(FULLNAME);
    }

}
