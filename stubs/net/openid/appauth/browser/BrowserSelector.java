// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class BrowserSelector {
    /** The installed apps that open web links. */
    public static List<BrowserDescriptor> getAllBrowsers(Context context) {
        List<BrowserDescriptor> browsers = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            browsers.add(new BrowserDescriptor(info.activityInfo.packageName));
        }
        return browsers;
    }
}
