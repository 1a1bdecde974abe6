/*
 * Reports Android SDK facts: whether the device counts as Tiramisu, and SDK extension versions
 * read through a nested helper. On API 30 and above, loading the object reads the versions for
 * four extension ids, while EXTENSION_LEVEL stays 0.
 */
package app.sdk

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

object SdkVersions {
    val EXTENSION_LEVEL: Int = 0

    init {
        // Extension versions are queried, but their results are not kept.
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionReader.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionReader.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionReader.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionReader.getExtensionVersion(1000000)
        }
    }

    /**
     * This is true on API 33 and above. It is also true on an API 32 preview build whose codename
     * sorts at or after "TIRAMISU" when case is ignored, so an API 32 build with codename
     * "Tiramisu" passes.
     */
    val isAtLeastTiramisu: Boolean
        get() = Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 32 && "REL" != Build.VERSION.CODENAME && Build.VERSION.CODENAME.uppercase(Locale.ROOT)
            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0

    internal object ExtensionReader {
        /**
         * NewApi is suppressed here, so the API 30 requirement is kept only by the SDK_INT checks
         * in the init block.
         */
        @SuppressLint("NewApi")
        @RequiresApi(30)
        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
