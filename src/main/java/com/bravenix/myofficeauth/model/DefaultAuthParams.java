/*
 * Prefilled sign-in values handed to the view and built with chained setters; each setter turns
 * null into an empty string, so the getters never return null.
 */
package com.bravenix.myofficeauth.model;

public class DefaultAuthParams {

    private String login = "", password = "", serverUrl = "";

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Because the setters map null to "", only a non-empty URL counts as present.
     */
    public boolean hasServerUrl() {
        return !"".equals(serverUrl);
    }

    public DefaultAuthParams setLogin(final String login) {
        this.login = login == null ? "" : login;
        return this;
    }

    public DefaultAuthParams setPassword(final String password) {
        this.password = password == null ? "" : password;
        return this;
    }

    public DefaultAuthParams setServerUrl(final String serverUrl) {
        this.serverUrl = serverUrl == null ? "" : serverUrl;
        return this;
    }

}
