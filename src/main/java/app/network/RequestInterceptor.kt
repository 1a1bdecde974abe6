/*
 * Passes each request on unchanged and returns the chain's response as is.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

// The backend client's interceptor: the code does not show anything it added, so requests go on as built.
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
