/*
 * Produces one SMS Retriever hash for each signing signature the package manager reports for this
 * app, in the order it lists them. The input to each hash is the package name and the signature's
 * character form, joined by a space.
 */
package signature

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

// The SMS Retriever app hash: SHA-256 of "package signature", first 9 bytes, Base64, 11 characters.
class AppSignatureHelper(context: Context) : ContextWrapper(context) {
    fun getAppSignatures(): ArrayList<String> {
        val hashes = ArrayList<String>()
        try {
            // If there are no signatures, the list comes back empty. Any exception below is
            // printed, and the hashes already added are still returned.
            @Suppress("DEPRECATION")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: return hashes
            for (signature in signatures) {
                val appInfo = packageName + " " + signature.toCharsString()
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
                // 9 bytes are 72 bits, which Base64 without padding writes as 12 characters; the
                // substring keeps the first 11.
                val hash = digest.digest().copyOfRange(0, 9)
                hashes.add(Base64.encodeToString(hash, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hashes
    }
}
