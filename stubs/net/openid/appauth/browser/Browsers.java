// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth.browser;

import java.util.Collections;
import java.util.Set;

public final class Browsers {
    public static final class SBrowser {
        public static final Set<String> SIGNATURE_SET = Collections.emptySet();
    }
}
