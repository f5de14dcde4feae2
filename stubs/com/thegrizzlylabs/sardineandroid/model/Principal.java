// Stand-in for sardine-android (not on Maven Central): a principal given by an href.
package com.thegrizzlylabs.sardineandroid.model;

public class Principal {
    private String href;

    public String getHref() { return href; }
    public void setHref(String href) { this.href = href; }
}
