/*
 * Carries the LDAP section of an auto-configuration reply: bind DN, base DN, URI, description,
 * full name, password and an exists flag. Every string field starts empty rather than null.
 * Setters can rewrite the bind DN, base DN, URI and password. toString prints every field except
 * the full name.
 */
package com.bravenix.mail.auth.model.entity.autoconfig;

public class Ldap {
    private String binddn;
    private String description;
    /**
     * Has no setter, so it stays false unless deserialization fills it from the reply.
     */
    private boolean exists;
    private String basedn;
    private String uri;
    private String fullname;
    private String password;

    /**
     * Gson uses this no-argument constructor, so keys absent from the reply keep these empty
     * strings instead of becoming null.
     */
    public Ldap() {
        binddn = "";
        description = "";
        basedn = "";
        uri = "";
        fullname = "";
        password = "";
    }

    public String getBasedn() {
        return basedn;
    }

    public String getBinddn() {
        return binddn;
    }

    public String getDescription() {
        return description;
    }

    public boolean getExists() {
        return exists;
    }

    /**
     * Reads the field spelled fullname; the getter's capitalisation differs from the field name.
     */
    public String getFullName() {
        return fullname;
    }

    public String getPassword() {
        return password;
    }

    public String getUri() {
        return uri;
    }

    public void setBasedn(String basedn) {
        this.basedn = basedn;
    }

    public void setBinddn(String binddn) {
        this.binddn = binddn;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "Ldap{" +
                "binddn='" + binddn + '\'' +
                ", description='" + description + '\'' +
                ", exists=" + exists +
                ", basedn='" + basedn + '\'' +
                ", uri='" + uri + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
