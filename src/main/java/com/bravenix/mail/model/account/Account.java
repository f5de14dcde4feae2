/*
 * A mutable holder of one account's settings. Most strings default to empty, the security types to
 * NO, the type to IMAP, the status to NORMAL, and notifications are allowed. Setters accept any
 * value, including null, and check nothing, so these defaults hold only until something replaces
 * them. hasPbmUrl is the only derived value; every other method reads or writes one field.
 */
package com.bravenix.mail.model.account;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;

/**
 * Row of the Account table: one mailbox with its IMAP and SMTP servers, its push (PBM) and LDAP
 * settings. The password and the OAuth access token are kept by the system account, not in the
 * row; they travel on this object only while an account is being set up or connected.
 */
public class Account {
    /**
     * Zero until setId is called, as in an Account just built with new Account().
     */
    private long id;
    private String name = "";
    private String email = "";
    private int unreadMessageCount;
    private String signature = "";
    private AccountStatus status = AccountStatus.NORMAL;
    private String imapHost = "";
    /**
     * Zero by default. The port is stored without a range check, so any int is accepted, including
     * values above 65535; smtpPort behaves the same way.
     */
    private int imapPort;
    private SecurityType imapSecurityType = SecurityType.NO;
    private SecurityType accountSecurityType = SecurityType.NO;
    private AccountType accountType = AccountType.IMAP;
    private String smtpHost = "";
    private int smtpPort;
    private SecurityType smtpSecurityType = SecurityType.NO;
    private boolean hasOutboxProblem;
    /**
     * This field and the next three have no default and start as null, unlike the surrounding
     * strings, which start empty.
     */
    private String refreshToken;
    private String pbmUrl;
    private String autoconfigHost;
    /**
     * The value is boxed, so an unset time is null rather than 0, and unboxing it while unset
     * throws NullPointerException.
     */
    private Long pbmTokenExpirationTime;
    private boolean hasPbmProblem;
    /**
     * Empty by default. EnterCredFragment sets it to the lowercased email, the same value it gives
     * smtpLogin.
     */
    private String imapLogin = "";
    private String smtpLogin = "";
    /**
     * Starts true, so a new account allows notifications until this field is set to false.
     */
    private boolean notificationsAllowed = true;
    /**
     * Each Account starts with its own LdapInfo instance, so two new accounts never share one.
     */
    private LdapInfo ldapInfo = new LdapInfo();
    /**
     * Empty by default. EnterCredFragment sets it only after checking that the entered password is
     * not empty, and uses the same value for IMAP and SMTP.
     */
    private String password = "";
    private String accessToken = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public AccountStatus getStatus() {
        return status;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public String getImapHost() {
        return imapHost;
    }

    public void setImapHost(String imapHost) {
        this.imapHost = imapHost;
    }

    public int getImapPort() {
        return imapPort;
    }

    public void setImapPort(int imapPort) {
        this.imapPort = imapPort;
    }

    public SecurityType getImapSecurityType() {
        return imapSecurityType;
    }

    public void setImapSecurityType(SecurityType imapSecurityType) {
        this.imapSecurityType = imapSecurityType;
    }

    public SecurityType getAccountSecurityType() {
        return accountSecurityType;
    }

    public void setAccountSecurityType(SecurityType accountSecurityType) {
        this.accountSecurityType = accountSecurityType;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public String getSmtpHost() {
        return smtpHost;
    }

    public void setSmtpHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public void setSmtpPort(int smtpPort) {
        this.smtpPort = smtpPort;
    }

    public SecurityType getSmtpSecurityType() {
        return smtpSecurityType;
    }

    public void setSmtpSecurityType(SecurityType smtpSecurityType) {
        this.smtpSecurityType = smtpSecurityType;
    }

    public boolean isHasOutboxProblem() {
        return hasOutboxProblem;
    }

    public void setHasOutboxProblem(boolean hasOutboxProblem) {
        this.hasOutboxProblem = hasOutboxProblem;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPbmUrl() {
        return pbmUrl;
    }

    public void setPbmUrl(String pbmUrl) {
        this.pbmUrl = pbmUrl;
    }

    public String getAutoconfigHost() {
        return autoconfigHost;
    }

    public void setAutoconfigHost(String autoconfigHost) {
        this.autoconfigHost = autoconfigHost;
    }

    public Long getPbmTokenExpirationTime() {
        return pbmTokenExpirationTime;
    }

    public void setPbmTokenExpirationTime(Long pbmTokenExpirationTime) {
        this.pbmTokenExpirationTime = pbmTokenExpirationTime;
    }

    public boolean isHasPbmProblem() {
        return hasPbmProblem;
    }

    public void setHasPbmProblem(boolean hasPbmProblem) {
        this.hasPbmProblem = hasPbmProblem;
    }

    public String getImapLogin() {
        return imapLogin;
    }

    public void setImapLogin(String imapLogin) {
        this.imapLogin = imapLogin;
    }

    public String getSmtpLogin() {
        return smtpLogin;
    }

    public void setSmtpLogin(String smtpLogin) {
        this.smtpLogin = smtpLogin;
    }

    public boolean isNotificationsAllowed() {
        return notificationsAllowed;
    }

    public void setNotificationsAllowed(boolean notificationsAllowed) {
        this.notificationsAllowed = notificationsAllowed;
    }

    public LdapInfo getLdapInfo() {
        return ldapInfo;
    }

    /**
     * The reference is stored as given, so later changes to that LdapInfo show through this
     * account, and null is accepted.
     */
    public void setLdapInfo(LdapInfo ldapInfo) {
        this.ldapInfo = ldapInfo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Empty by default, unlike refreshToken, which starts as null.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * True when autoconfig gave the account a push backend, so new mail arrives by push.
     */
    public boolean hasPbmUrl() {
        // Null and "" both give false, but a string of only spaces gives true, because isEmpty
        // does not trim.
        return pbmUrl != null && !pbmUrl.isEmpty();
    }
}
