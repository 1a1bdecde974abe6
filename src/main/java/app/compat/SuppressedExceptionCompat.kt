package app.compat

import platform.SuppressionHelper

/**
 * On API levels below 19 this falls back to the superclass implementation;
 * otherwise it delegates to [Throwable.addSuppressed].
 *
 * The SDK level is read once via reflection on
 * `android.os.Build.VERSION.SDK_INT`; a missing or non-positive value counts as unknown.
 */
open class SuppressedExceptionCompat : SuppressionHelper() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // An unknown SDK level (null) takes the platform path; only a known level below 19 uses
        // the superclass fallback.
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            // A non-Int value becomes null here, and zero or negative also reads as unknown.
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
