// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth.browser;

import java.util.Arrays;
import java.util.List;

/** Accepts every browser that none of the given matchers matches. */
public class BrowserBlacklist implements BrowserMatcher {
    private final List<BrowserMatcher> matchers;

    public BrowserBlacklist(BrowserMatcher... matchers) {
        this.matchers = Arrays.asList(matchers);
    }

    @Override
    public boolean matches(BrowserDescriptor descriptor) {
        for (BrowserMatcher matcher : matchers) {
            if (matcher.matches(descriptor)) {
                return false;
            }
        }
        return true;
    }
}
