// Stand-in for the "Once" library (not served by Maven Central): only the members the app calls.
// Remembers tags of one-time work in the app's SharedPreferences, so a tag marked done stays done
// for as long as the app's data lives.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

public final class Once {
    /** The only scope the app asks about: done at any time since the app's data was made. */
    public static final int THIS_APP_INSTALL = 0;

    private static final String PREFS = "once_tags";
    private static SharedPreferences prefs;

    private Once() {
    }

    public static void initialise(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean beenDone(String tag) {
        return beenDone(THIS_APP_INSTALL, tag);
    }

    public static boolean beenDone(int scope, String tag) {
        return store().getBoolean(tag, false);
    }

    public static void markDone(String tag) {
        store().edit().putBoolean(tag, true).apply();
    }

    private static SharedPreferences store() {
        if (prefs == null) {
            throw new IllegalStateException("Once.initialise(context) has not been called");
        }
        return prefs;
    }
}
