// Stand-in for sardine-android (not on Maven Central): the body of a PROPFIND request.
package com.thegrizzlylabs.sardineandroid.model;

public class Propfind {
    private Prop prop;

    public Prop getProp() { return prop; }
    public void setProp(Prop prop) { this.prop = prop; }
}
