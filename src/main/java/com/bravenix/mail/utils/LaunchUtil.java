/*
 * Launch-time checks and navigation. First-launch state is kept in the APP_PREFERENCES file as a
 * flag plus a welcome version. Auth counts as needed when the account database holds no accounts.
 * callAuthorizationActivity replaces the current activity with the authorization screen.
 */
package com.bravenix.mail.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.di.AppComponentRepository;

public class LaunchUtil {
    private static final String WELCOME_VERSION_KEY = "welcome_version";
    private static final String FIRST_LAUNCH_KEY = "first_launch";
    private static final int WELCOME_VERSION_CODE = 1;

    public static void callAuthorizationActivity(Activity a) {
        Intent intent = AuthorizationActivity.getNavToOtherIntent(
                a, false, false, false);
        // CLEAR_TOP removes activities above an existing instance of the target; finish then
        // closes the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        a.startActivity(intent);
        a.finish();
    }

    public static void completeFirstLaunch(Context context) {
        context.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(FIRST_LAUNCH_KEY, false)
                .putInt(WELCOME_VERSION_KEY, WELCOME_VERSION_CODE).apply();
    }


    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        int currentWelcomeVersion = prefs.getInt(WELCOME_VERSION_KEY, 0);

        // Both conditions must hold. On a fresh install the flag defaults to true and the version
        // to 0 < 1, giving true; completeFirstLaunch stores false and 1, giving false. Raising
        // WELCOME_VERSION_CODE alone does not bring it back while the flag is false.
        return prefs.getBoolean(FIRST_LAUNCH_KEY, true)
                && currentWelcomeVersion < WELCOME_VERSION_CODE;
    }

    public static boolean isAuthNeeded(AppComponentRepository app) {
        return app.getAppComponent().getDBAccountRepository().getAllAccounts().size() == 0;
    }

}
