/*
 * Gson model of the request section: the requesting package, a timestamp held as text, and a
 * nonce, all private and nullable.
 */
package app.integrity.model

import com.google.gson.annotations.SerializedName

data class RequestDetails(

    @SerializedName("requestPackageName")
    private var requestPackageName: String? = null,

    @SerializedName("timestampMillis")
    private var timestampMillis: String? = null,

    @SerializedName("nonce")
    private var nonce: String? = null
)
