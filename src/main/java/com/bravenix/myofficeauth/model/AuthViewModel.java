/*
 * Holds the sign-in form's current input (login, password and an optional manual server) and the
 * chosen development server, and decides whether the form is complete enough to submit. The
 * presenter writes each field as the user edits it, then reads isValid to enable or disable the
 * login button.
 */
package com.bravenix.myofficeauth.model;

public class AuthViewModel {
    private String login, password;
    private String server;
    private DevServer selectedDevServer = DevServer.NONE;
    private boolean isManualServerSetup;

    private boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public DevServer getSelectedDevServer() {
        return selectedDevServer;
    }

    public String getServer() {
        return server;
    }

    public boolean isManualServerSetup() {
        return isManualServerSetup;
    }

    /**
     * Login and password must be non-null and non-empty; the server text only counts while manual
     * setup is on, so a blank server still passes when it is off.
     */
    public boolean isValid() {
        boolean result = !isEmpty(login) && !isEmpty(password);

        if (isManualServerSetup) {
            result = result && !isEmpty(server);
        }

        return result;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setManualServerSetup(boolean manualServerSetup) {
        isManualServerSetup = manualServerSetup;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The int is a position in DevServer.values(), so the selection list must follow declaration
     * order: 0 is NONE and 1 is SERVER_32_2. Any negative value falls back to NONE, and a position
     * past SERVER_32_3 throws ArrayIndexOutOfBoundsException.
     */
    public void setSelectedDevServer(int selectedDevServer) {
        if (selectedDevServer >= 0) {
            this.selectedDevServer = DevServer.values()[selectedDevServer];
        } else {
            this.selectedDevServer = DevServer.NONE;
        }
    }

    public void setServer(final String server) {
        this.server = server;
    }

    public enum DevServer {
        NONE("", "", ""),
        SERVER_32_2("mail-32-2.dev.example", "droid.32-2.dev.example", "https://autoconfig-32-2.dev.example:444"),
        SERVER_32_3("mail-32-3.dev.example", "droid.32-3.dev.example", "https://autoconfig-32-3.dev.example:444");

        private final String domain;
        private final String autoconfigHost;
        private final String host;

        DevServer(final String host, final String domain, final String autoconfigHost) {
            this.domain = domain;
            this.autoconfigHost = autoconfigHost;
            this.host = host;
        }

        public String getAutoconfigHost() {
            return autoconfigHost;
        }

        public String getDomain() {
            return domain;
        }

        public String getHost() {
            return host;
        }
    }
}
