// Stand-in for sardine-android (not on Maven Central): a principal named by its href.
package com.thegrizzlylabs.sardineandroid;

import com.thegrizzlylabs.sardineandroid.model.Principal;

public class DavPrincipal {
    public enum PrincipalType { HREF, PROPERTY, KEY }

    private final PrincipalType principalType;
    private final String value;
    private final String displayName;

    public DavPrincipal(Principal principal) {
        // This stub always builds an HREF principal, with "" when the href is missing; the
        // library's class also turns property and key principals into PROPERTY and KEY.
        this(PrincipalType.HREF, principal.getHref() == null ? "" : principal.getHref(), "");
    }

    public DavPrincipal(PrincipalType principalType, String value, String displayName) {
        this.principalType = principalType;
        this.value = value;
        this.displayName = displayName == null ? "" : displayName;
    }

    public PrincipalType getPrincipalType() { return principalType; }
    public String getValue() { return value; }
    public String getDisplayName() { return displayName; }
}
