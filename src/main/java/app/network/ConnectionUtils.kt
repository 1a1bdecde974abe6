/*
 * Reports whether the active network offers internet, returning false when the manager, the
 * network or its capabilities are missing.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ConnectionUtils {
    /** True when the active network offers internet access. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // INTERNET means the network claims access; it is not checked as validated, so a captive
        // portal still passes.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
