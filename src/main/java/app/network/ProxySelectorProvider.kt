/*
 * Returns only NO_PROXY for every URI and takes no action on reported connection failures.
 */
package app.network

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

// The backend client connects directly, whatever proxy the device sets.
class ProxySelectorProvider : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> = listOf(Proxy.NO_PROXY)

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
}
