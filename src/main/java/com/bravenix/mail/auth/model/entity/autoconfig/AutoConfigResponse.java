/*
 * Holds an auto-configuration reply: a success flag plus LDAP and mail sections. The constructor
 * pre-creates both sections, so a reply that lacks them still yields non-null objects from the
 * getters.
 */
package com.bravenix.mail.auth.model.entity.autoconfig;

public class AutoConfigResponse {
    private Mail mail;
    private boolean success;
    private Ldap ldap;

    public AutoConfigResponse() {
        ldap = new Ldap();
        mail = new Mail();
    }

    public Ldap getLdap() {
        return ldap;
    }

    public Mail getMail() {
        return mail;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "AutoConfigResponse{" +
                "success=" + success +
                ", ldap=" + ldap +
                ", mail=" + mail +
                '}';
    }
}
