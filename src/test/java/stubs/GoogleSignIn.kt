package stubs

import com.google.android.gms.auth.api.identity.GoogleAccounts
import org.robolectric.shadows.ShadowServiceManager

/**
 * Puts the Google sign-in stand-in (stubs/com/google/android/gms/auth/api/identity) on the Robolectric device:
 * the framework's Credential Manager service, which has no credential provider behind it here, is turned off, so
 * androidx.credentials uses the provider that the app's manifest names (GoogleIdCredentialProvider), as on a device
 * without that service; the device starts with no Google account. The start command and sign-in tests call it
 * before the app asks for a credential.
 */
object GoogleSignIn {
    fun install() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        GoogleAccounts.clear()
    }
}
