/*
 * Receives the authorization outcome and either sends null straight to the wrapped callback or
 * hands the building of a Drive client to a background task.
 */
package app.backup

import com.google.android.gms.auth.api.identity.AuthorizationResult

import com.google.api.services.drive.Drive
import utils.ViewUtils

class DriveAuthCallback(
    private val owner: GoogleDriveHelper,
    private val callback: (Drive?) -> Any?
) : (Boolean, AuthorizationResult?) -> Unit {
    override fun invoke(authorized: Boolean, grantedScopes: AuthorizationResult?) {
        // The callback gets null when no result arrived, when a pendingIntent shows that the user
        // must still consent, or when DRIVE_AUTHORIZED is not set in the owner's preferences.
        if (grantedScopes == null || grantedScopes.pendingIntent != null || !owner.preferences.sharedPreferences.getBoolean(
                "DRIVE_AUTHORIZED", false
            )
        ) {
            callback(null)
            return
        }

        // The authorized flag is not checked here. DriveClientCallback checks it on the background
        // thread.
        ViewUtils.runInBackground(
            DriveClientCallback(
                grantedScopes,
                owner,
                callback,
                authorized
            )
        )
    }
}
