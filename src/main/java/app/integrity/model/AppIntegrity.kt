/*
 * Gson maps the app integrity JSON object onto these fields; only the recognition verdict is
 * publicly readable, and the others stay private.
 */
package app.integrity.model

import com.google.gson.annotations.SerializedName

data class AppIntegrity(
    @SerializedName("appRecognitionVerdict")
    var appRecognitionVerdict: String? = null,

    @SerializedName("packageName")
    private var packageName: String? = null,

    @SerializedName("certificateSha256Digest")
    private var certificateSha256Digest: ArrayList<String> = ArrayList(),

    @SerializedName("versionCode")
    private var versionCode: String? = null
)
