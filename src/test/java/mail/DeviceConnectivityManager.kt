package mail

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * A device's connected networks reach the internet; Robolectric's default ones lack that capability,
 * which the program's network state counts. Named in robolectric.properties, so it holds from the
 * application's start in every test.
 */
@Implements(ConnectivityManager::class)
class DeviceConnectivityManager : ShadowConnectivityManager() {
    @Implementation
    override fun getNetworkCapabilities(network: Network?): NetworkCapabilities? =
        super.getNetworkCapabilities(network)?.also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
}
