// Stand-in for sardine-android (not on Maven Central): the properties of a <prop> element.
package com.thegrizzlylabs.sardineandroid.model;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Prop has typed fields for many DAV: properties; this stub types only two.
 */
public class Prop {
    private final List<Element> any = new ArrayList<>();
    private String displayname;
    private Principal principalURL;

    public List<Element> getAny() { return any; }
    public String getDisplayname() { return displayname; }
    public void setDisplayname(String displayname) { this.displayname = displayname; }
    public Principal getPrincipalURL() { return principalURL; }
    public void setPrincipalURL(Principal principalURL) { this.principalURL = principalURL; }
}
