// Shared base of the replacement servers in this folder (BackendServer, DriveServer, PexelsServer,
// UnsplashServer): a JDK com.sun.net.httpserver.HttpServer on 127.0.0.1 with request and reply helpers.
package stubs.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream

abstract class LocalServer {
    protected val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Base URL of the running server, ending with a slash; empty while stopped. */
    @Volatile
    var baseUrl: String = ""
        private set

    /** Binds 127.0.0.1 on [port] (0 picks a free one), starts serving and returns the base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return baseUrl }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception thrown in a handler gives a 500 reply whose error is a plain
                // string, unlike Google APIs, whose error bodies hold an object with code and
                // message like the ones DriveServer builds.
                runCatching { sendJson(exchange, 500, mapOf("error" to e.toString())) }
            } finally {
                exchange.close()
            }
        }
        val pool = Executors.newCachedThreadPool()
        http.executor = pool
        http.start()
        server = http
        executor = pool
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    /** Stops serving and frees the port; the state in memory stays. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = ""
    }

    protected abstract fun handle(exchange: HttpExchange)

    /** The method, honouring the X-HTTP-Method-Override header that clients send for PATCH. */
    protected fun method(exchange: HttpExchange): String =
        (exchange.requestHeaders.getFirst("X-HTTP-Method-Override") ?: exchange.requestMethod).uppercase()

    protected fun body(exchange: HttpExchange): ByteArray {
        val raw = exchange.requestBody.readBytes()
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding")?.contains("gzip", true) == true
        return if (gzip && raw.isNotEmpty()) GZIPInputStream(raw.inputStream()).readBytes() else raw
    }

    protected fun query(exchange: HttpExchange): Map<String, String> = decodeForm(exchange.requestURI.rawQuery)

    protected fun form(exchange: HttpExchange): Map<String, String> = decodeForm(String(body(exchange), Charsets.UTF_8))

    private fun decodeForm(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            val value = if ('=' in it) it.substringAfter('=') else ""
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    protected fun sendJson(exchange: HttpExchange, code: Int, value: Any?) =
        sendBytes(exchange, code, "application/json; charset=UTF-8", gson.toJson(value).toByteArray())

    protected fun sendBytes(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        if (code == 204 || exchange.requestMethod == "HEAD") {
            exchange.sendResponseHeaders(code, -1)
        } else {
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}
