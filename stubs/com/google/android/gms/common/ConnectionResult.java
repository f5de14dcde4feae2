// Stand-in (stubs/): Google Play services / Firebase messaging are not served by Maven Central.
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not on Maven Central): only the codes
 * the app reads.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
