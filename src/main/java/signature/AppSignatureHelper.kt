package signature

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The SMS Retriever app hash: the first 11 base64 characters of SHA-256 over "package signature",
 * which the backend appends to the OTP message so the phone hands it to this app.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    @Suppress("DEPRECATION")
    fun getAppSignatures(): ArrayList<String> {
        val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures.orEmpty()
        return signatures.mapNotNullTo(ArrayList()) { hash(packageName, it.toCharsString()) }
    }

    private fun hash(packageName: String, signature: String): String? = runCatching {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        Base64.encodeToString(digest.digest().copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
    }.getOrNull()
}
