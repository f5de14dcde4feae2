/*
 * A mutable pair of incoming and outgoing mail server names; the constructor and setters store
 * values as given, with no checks.
 */
package com.bravenix.mail.utils.email;

public class ServerSettings {
    private String incomingMailServer;
    private String outgoingMailServer;

    public ServerSettings(String incomingMailServer, String outgoingMailServer) {
        this.incomingMailServer = incomingMailServer;
        this.outgoingMailServer = outgoingMailServer;
    }

    public String getIncomingMailServer() {
        return incomingMailServer;
    }

    public String getOutgoingMailServer() {
        return outgoingMailServer;
    }

    public void setIncomingMailServer(String incomingMailServer) {
        this.incomingMailServer = incomingMailServer;
    }

    public void setOutgoingMailServer(String outgoingMailServer) {
        this.outgoingMailServer = outgoingMailServer;
    }
}
