/*
 * Builds a NetworkRequest that asks for exactly the given capabilities and transports. It adds
 * each requested capability and strips any builder default that was not requested.
 */
package app.network

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.work.Logger

/*
 * Builds a [NetworkRequestCompat] from capability and transport lists
 */
object NetworkRequestFactory {
    // The capabilities NetworkRequest.Builder adds by default.
    private val DEFAULT_NETWORK_CAPABILITIES = intArrayOf(
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_TRUSTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_VPN
    )

    @JvmStatic
    fun createRequest(
        capabilities: IntArray,
        transports: IntArray
    ): NetworkRequestCompat {
        val builder = NetworkRequest.Builder()
        // A capability the platform rejects with IllegalArgumentException is logged and skipped,
        // and the loop continues.
        for (capability in capabilities) {
            try {
                builder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                Logger.get().warning(
                    NetworkRequestCompat.TAG,
                    "Ignoring adding capability '$capability'",
                    e
                )
            }
        }
        // For example, passing only NET_CAPABILITY_INTERNET removes NOT_RESTRICTED, TRUSTED and
        // NOT_VPN, so the request no longer demands them.
        for (capability in DEFAULT_NETWORK_CAPABILITIES) {
            if (capability !in capabilities) {
                try {
                    builder.removeCapability(capability)
                } catch (e: IllegalArgumentException) {
                    Logger.get().warning(
                        NetworkRequestCompat.TAG,
                        "Ignoring removing default capability '$capability'",
                        e
                    )
                }
            }
        }
        for (transport in transports) {
            // Transports have no try block, so a rejected transport type propagates out of
            // createRequest.
            builder.addTransportType(transport)
        }
        return NetworkRequestCompat(builder.build())
    }
}
