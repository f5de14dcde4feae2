/*
 * Fixed pairing of a SecurityType with its display title and its default IMAP and SMTP ports. All
 * are set once in the constructor and only read afterwards.
 */
package com.bravenix.mail.model;

import com.bravenix.mail.auth.model.entity.SecurityType;

public class SecurityItem {
    private SecurityType  type;
    private String title;
    private int defImapPort;
    private int defSmtpPort;

    public SecurityItem(SecurityType  type, String title, int defImapPort, int defSmtpPort) {
        this.type = type;
        this.title = title;
        this.defImapPort = defImapPort;
        this.defSmtpPort = defSmtpPort;
    }

    public int getDefImapPort() {
        return defImapPort;
    }

    public int getDefSmtpPort() {
        return defSmtpPort;
    }

    public String getTitle() {
        return title;
    }

    public SecurityType getType() {
        return type;
    }
}
