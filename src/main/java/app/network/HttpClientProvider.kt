/*
 * One OkHttp client, built when the object is first used, with 30-second connect and read
 * timeouts.
 */
package app.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client the Pexels and Unsplash clients share. */
object HttpClientProvider {
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}
