/*
 * Declares fixed string keys: one password key each for IMAP, SMTP and LDAP, plus two groups of
 * three numbered access-token part keys.
 */
package com.bravenix.mail.auth.model;

public interface Constants {
    String IMAP_PASSWORD = "imap_password";
    String SMTP_PASSWORD = "smtp_password";
    String LDAP_PASSWORD = "ldap_password";

    String ACCESS_TOKEN_PART1 = "access_token1";
    String ACCESS_TOKEN_PART2 = "access_token2";
    String ACCESS_TOKEN_PART3 = "access_token3";
    String GMAIL_ACCESS_TOKEN_PART1 = "gmail_access_token1";
    String GMAIL_ACCESS_TOKEN_PART2 = "gmail_access_token2";
    String GMAIL_ACCESS_TOKEN_PART3 = "gmail_access_token3";
}
