/*
 * Carries the mail section of an auto-configuration reply: IMAP and SMTP host URIs, ports and SSL
 * settings, login, username, email, a GOST flag, a message size and a URL field. The class offers
 * getters only, so its values come from deserialization alone. With no constructor defaults,
 * strings absent from the reply stay null and ports stay 0. toString omits pbmUrl.
 */
package com.bravenix.mail.auth.model.entity.autoconfig;

public class Mail {
    private String username;
    private int imapPort;
    private boolean exists;
    private boolean gost;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, for example a Double for a
     * number or a String for text; callers must check the type before using it.
     */
    private Object messageSize;
    private String pbmUrl;
    private String email;
    private String smtpUri;
    private String imapUri;
    private int smtpPort;
    /**
     * The SSL settings stay raw strings here; nothing in this class maps them to a SecurityType.
     */
    private String imapSSL;
    private String smtpSSL;
    private String login;

    public String getEmail() {
        return email;
    }

    public boolean getExists() {
        return exists;
    }

    public int getImapPort() {
        return imapPort;
    }

    public String getImapSSL() {
        return imapSSL;
    }

    public String getImapUri() {
        return imapUri;
    }

    public String getLogin() {
        return login;
    }

    public Object getMessageSize() {
        return messageSize;
    }

    public String getPbmUrl() {
        return pbmUrl;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public String getSmtpSSL() {
        return smtpSSL;
    }

    public String getSmtpUri() {
        return smtpUri;
    }

    public String getUsername() {
        return username;
    }

    public boolean isGost() {
        return gost;
    }

    @Override
    public String toString() {
        return "Mail{" +
                "username='" + username + '\'' +
                ", imapPort=" + imapPort +
                ", exists=" + exists +
                ", gost=" + gost +
                ", messageSize=" + messageSize +
                ", email='" + email + '\'' +
                ", smtpUri='" + smtpUri + '\'' +
                ", imapUri='" + imapUri + '\'' +
                ", smtpPort=" + smtpPort +
                ", imapSSL='" + imapSSL + '\'' +
                ", smtpSSL='" + smtpSSL + '\'' +
                ", login='" + login + '\'' +
                '}';
    }
}
