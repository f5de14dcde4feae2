/*
 * Enumerates connection security modes, each carrying an int identifier, a numeric value and
 * default IMAP and SMTP port numbers. The constructor sets these once, and they are only read back
 * through the getters.
 */
package com.bravenix.mail.auth.model.entity;

import com.bravenix.mail.R;

public enum SecurityType {

    NO(R.string.no, 0, 143, 25),
    SSL(R.string.ssl, 1, 993, 465),
    TLS(R.string.tls, 2, 993, 587),
    STARTTLS(R.string.start_tls, 3, 143, 587),
    /**
     * The _NO_TRUST variants reuse the ports of their base mode, so the port defaults alone cannot
     * tell them apart.
     */
    SSL_NO_TRUST(R.string.ssl_all_certificates, 4, 993, 465),
    TLS_NO_TRUST(R.string.tls_all_certificates, 5, 993, 587),
    STARTTLS_NO_TRUST(R.string.starttls_all_certificates, 6, 143, 587),
    TLS_GOST(R.string.tls_gost, 7, 1143, 125)
    ;

    private int name;
    /**
     * The values run 0 to 7 in declaration order, which matches ordinal() for the current list;
     * reordering or inserting constants would break that match.
     */
    private int value;
    private int defImapPort;
    private int defSmtpPort;

    SecurityType(int name, int value, int defImapPort, int defSmtpPort) {
        this.name = name;
        this.value = value;
        this.defImapPort = defImapPort;
        this.defSmtpPort = defSmtpPort;
    }

    public int getDefImapPort() {
        return defImapPort;
    }

    public int getDefSmtpPort() {
        return defSmtpPort;
    }

    public int getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
