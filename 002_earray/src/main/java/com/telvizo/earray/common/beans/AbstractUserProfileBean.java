package com.telvizo.earray.common.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This bean is used as the basis for all the user profile information.
 */
public class AbstractUserProfileBean implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Every property lives in this one map under the key constants below. Each value must be
   * Serializable for the bean to serialize. Each getter casts to its own type, so a value of
   * another type under the same key makes that getter throw ClassCastException.
   */
  protected Map<String, Object> userInfo = new HashMap<String, Object>();

  /**
   * Map keys are case-sensitive, so APPLICATION_TYPE here is a different key from
   * CommonConstants.APPLICATION_TYPE, which is "applicationtype".
   */
  public static final String APPLICATION_TYPE = "applicationType";
  public static final String CURRENT_TAB = "currentTab";
  public static final String USERID = "userId";
  public static final String FIRSTNAME = "firstName";
  public static final String LASTNAME = "lastName";
  public static final String FULLNAME = "fullName";
  public static final String EMAIL = "email";
  public static final String PERSONID = "personId";
  public static final String WORKGROUP_NAME = "workgroupName";
  public static final String LOCALE = "userLocale";
  public static final String USER_ROLES = "userRoles";
  public static final String CURRENT_DOMAIN_ID = "currentDomainId";
  public static final String CURRENT_DOMAIN_NAME = "currentDomainName";
  public static final String ORGANIZATION_ID = "organizationId";
  public static final String CURRENT_DOMAIN_ACCESS_TYPE = "currentDomainAccessType";
  public static final String IN_COLLABORATION = "inCollaboration";
  public static final String LICENSE_ACCEPTED = "licenseAccepted";
  public static final String CURRENT_COLLAB_NAME = "currentCollabName";
  public static final String CURRENT_COLLAB_ID = "currentCollabId";

  /**
   * @return the userId.
   */
  public String getUserId() {
    return (String) userInfo.get(USERID);
  }

  /**
   * Sets the UserID.
   *
   * @param userId - User Id to set
   */
  public void setUserId(String userId) {
    this.userInfo.put(USERID, userId);
  }

  public String getPersonId() {
    return (String) userInfo.get(PERSONID);
  }

  public void setPersonId(String personId) {
    this.userInfo.put(PERSONID, personId);
  }

  public String getOrganizationId() {
    return (String) userInfo.get(ORGANIZATION_ID);
  }

  public void setOrganizationId(String organizationId) {
    this.userInfo.put(ORGANIZATION_ID, organizationId);
  }

  /**
   * Gets the WorkGroup Name.
   *
   * @return the workgroupName
   */
  public String getWorkgroupName() {
    return (String) userInfo.get(WORKGROUP_NAME);
  }

  /**
   * Sets the WorkGroup Name.
   *
   * @param workgroupName the workgroupName to set.
   */
  public void setWorkgroupName(String workgroupName) {
    this.userInfo.put(WORKGROUP_NAME, workgroupName);
  }

  public String getApplicationType() {
    return (String) userInfo.get(APPLICATION_TYPE);
  }

  public void setApplicationType(String applicationType) {
    this.userInfo.put(APPLICATION_TYPE, applicationType);
  }

  public String getCurrentTab() {
    return (String) userInfo.get(CURRENT_TAB);
  }

  public void setCurrentTab(String currentTab) {
    this.userInfo.put(CURRENT_TAB, currentTab);
  }

  /**
   * Returns Current Domain Id.
   *
   * @return String
   */
  public String getCurrentDomainId() {
    return (String) userInfo.get(CURRENT_DOMAIN_ID);
  }

  /**
   * Sets the current domain id.
   *
   * @param currentDomainId The currentDomainId to set.
   */
  public void setCurrentDomainId(String currentDomainId) {
    this.userInfo.put(CURRENT_DOMAIN_ID, currentDomainId);
  }

  /**
   * @return Returns the currentDomainName.
   */
  public String getCurrentDomainName() {
    return (String) userInfo.get(CURRENT_DOMAIN_NAME);
  }

  /**
   * @param currentDomainName The currentDomainName to set.
   */
  public void setCurrentDomainName(String currentDomainName) {
    this.userInfo.put(CURRENT_DOMAIN_NAME, currentDomainName);
  }

  public String getCurrentDomainAccessType() {
    return (String) userInfo.get(CURRENT_DOMAIN_ACCESS_TYPE);
  }

  public void setCurrentDomainAccessType(String currentDomainAccessType) {
    this.userInfo.put(CURRENT_DOMAIN_ACCESS_TYPE, currentDomainAccessType);
  }

  public Locale getLocale() {
    return (Locale) userInfo.get(LOCALE);
  }

  public void setLocale(Locale locale) {
    this.userInfo.put(LOCALE, locale);
  }

  /**
   * @return Returns the userRoles.
   */
  public Set<String> getUserRoles() {
    // This is an unchecked cast: the set given to setUserRoles comes back as is, and an absent
    // entry gives null.
    return (Set<String>) userInfo.get(USER_ROLES);
  }

  /**
   * @param userRoles The userRoles to set.
   */
  public void setUserRoles(Set<String> userRoles) {
    this.userInfo.put(USER_ROLES, userRoles);
  }

  /**
   * Check whether a session is a collaboration session
   * 
   * @return true if in a collaboration session, false if not or not set
   */
  public boolean isInCollaboration() {
    // An unset flag reads as false rather than failing on unboxing.
    if (userInfo.get(IN_COLLABORATION) != null) {
      return (Boolean) userInfo.get(IN_COLLABORATION);
    } else {
      return false;
    }
  }

  public void setInCollaboration(boolean inCollaboration) {
    userInfo.put(IN_COLLABORATION, inCollaboration);
  }


  public boolean isLicenseAccepted() {
    // There is no null check here, so setLicenseAccepted must run first; unboxing a missing entry
    // throws NullPointerException.
    return (Boolean) userInfo.get(LICENSE_ACCEPTED);
  }

  /**
   * @param licenseAccepted whether the license was accepted
   */
  public void setLicenseAccepted(boolean licenseAccepted) {
    this.userInfo.put(LICENSE_ACCEPTED, licenseAccepted);
  }

  /**
   * Returns the backing map itself, so changes made through it are seen by every typed getter.
   */
  public Map<String, Object> getUserInfo() {
    return this.userInfo;
  }

  /**
   * Replaces the whole map and drops every value set so far. After passing null, every later
   * getter and setter throws NullPointerException.
   */
  public void setUserInfo(Map<String, Object> userInfo) {
    this.userInfo = userInfo;
  }

  public Object getUserInfo(String key) {
    return this.userInfo.get(key);
  }

  /**
   * Stores a String under any key, including the typed ones. A String under LOCALE, USER_ROLES,
   * IN_COLLABORATION or LICENSE_ACCEPTED breaks the cast in the matching getter.
   */
  public void setUserInfo(String key, String value) {
    this.userInfo.put(key, value);
  }

  public void removeUserInfo(String key) {
    this.userInfo.remove(key);
  }

  /**
   * Answers with a String, not a boolean; in this class it is always "false", just as isSuperAdmin
   * is always false.
   */
  public String isGuestUser() {
    return "false";
  }

  public boolean isSuperAdmin() {
    return false;
  }


  /**
   * Sets the User First Name.
   *
   * @param firstName the firstName to set.
   */
  public void setUserFirstName(String firstName) {
    this.userInfo.put(FIRSTNAME, firstName);
  }

  /**
   * Gets the User First Name.
   *
   * @return the userFirstName
   */
  public String getUserFirstName() {
    return (String) userInfo.get(FIRSTNAME);
  }

  /**
   * Sets the User Last Name.
   *
   * @param lastName the lastName to set.
   */
  public void setUserLastName(String lastName) {
    this.userInfo.put(LASTNAME, lastName);
  }

  /**
   * Gets the User Last Name.
   *
   * @return the userLastName
   */
  public String getUserLastName() {
    return (String) userInfo.get(LASTNAME);
  }

  public void setUserFullName(String fullName) {
    this.userInfo.put(FULLNAME, fullName);
  }

  public String getUserFullName() {
    return (String) userInfo.get(FULLNAME);
  }

  public void setUserEmail(String email) {
    this.userInfo.put(EMAIL, email);
  }

  public String getUserEmail() {
    return (String) userInfo.get(EMAIL);
  }

  /**
   * Set Current Collaboration Name
   * 
   * @param currentCollabName
   */
  public void setCurrentCollabName(String currentCollabName) {
    this.userInfo.put(CURRENT_COLLAB_NAME, currentCollabName);
  }

  /**
   * Get Current Collaboration Name
   */
  public String getCurrentCollabName() {
    return (String) userInfo.get(CURRENT_COLLAB_NAME);
  }

  /**
   * Set Current Collaboration Id
   * 
   * @param currentCollabId
   */
  public void setCurrentCollabId(String currentCollabId) {
    this.userInfo.put(CURRENT_COLLAB_ID, currentCollabId);
  }

  /**
   * Get Current Collaboration Id
   */
  public String getCurrentCollabId() {
    return (String) userInfo.get(CURRENT_COLLAB_ID);
  }

}
