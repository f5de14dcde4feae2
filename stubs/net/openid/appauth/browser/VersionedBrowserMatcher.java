// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth.browser;

import java.util.Set;

/** Matches a browser by package name (signatures and versions are not checked). */
public class VersionedBrowserMatcher implements BrowserMatcher {
    private final String packageName;

    public VersionedBrowserMatcher(String packageName, Set<String> signatureHashes, boolean usingCustomTab, VersionRange versionRange) {
        this.packageName = packageName;
    }

    @Override
    public boolean matches(BrowserDescriptor descriptor) {
        return packageName.equals(descriptor.packageName);
    }
}
