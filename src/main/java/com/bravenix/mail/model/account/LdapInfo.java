/*
 * Holds the LDAP address book settings of one account as a mutable bean: a URI, a base DN, a bind
 * DN, a full name and a flag for whether search is allowed. It can be made empty and filled
 * through the setters, or made whole through the five-argument constructor.
 */
package com.bravenix.mail.model.account;

/**
 * The LDAP address book an account's autoconfig named; kept in the account's row.
 */
public class LdapInfo {
    private String ldapUri;
    private String ldapBaseDn;
    private String ldapBindDn;
    /**
     * fullName starts as an empty string, so the no-argument constructor never leaves it null,
     * while the other strings stay null until they are set.
     */
    private String fullName = "";
    private boolean ldapSearchAllowed;

    public LdapInfo() {
    }

    /**
     * Stores the values as given, with no checks; a null fullName passed here replaces the empty
     * default.
     */
    public LdapInfo(String ldapUri, String ldapBaseDn, String ldapBindDn, String fullName,
                    boolean ldapSearchAllowed) {
        this.ldapUri = ldapUri;
        this.ldapBaseDn = ldapBaseDn;
        this.ldapBindDn = ldapBindDn;
        this.fullName = fullName;
        this.ldapSearchAllowed = ldapSearchAllowed;
    }

    public String getLdapUri() {
        return ldapUri;
    }

    public void setLdapUri(String ldapUri) {
        this.ldapUri = ldapUri;
    }

    public String getLdapBaseDn() {
        return ldapBaseDn;
    }

    public void setLdapBaseDn(String ldapBaseDn) {
        this.ldapBaseDn = ldapBaseDn;
    }

    public String getLdapBindDn() {
        return ldapBindDn;
    }

    public void setLdapBindDn(String ldapBindDn) {
        this.ldapBindDn = ldapBindDn;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isLdapSearchAllowed() {
        return ldapSearchAllowed;
    }

    public void setLdapSearchAllowed(boolean ldapSearchAllowed) {
        this.ldapSearchAllowed = ldapSearchAllowed;
    }
}
