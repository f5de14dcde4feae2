// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import net.openid.appauth.browser.BrowserMatcher;

public class AppAuthConfiguration {
    private AppAuthConfiguration() {
    }

    public static class Builder {
        public Builder setBrowserMatcher(BrowserMatcher matcher) {
            return this;
        }

        public AppAuthConfiguration build() {
            return new AppAuthConfiguration();
        }
    }
}
