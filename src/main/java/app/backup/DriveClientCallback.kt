/*
 * Builds an authenticated Drive service from the granted access token and passes it to the
 * callback, or passes null when the authorized flag is false. It runs as the background task that
 * DriveAuthCallback queues. The callback decides what the client is used for, such as the
 * download, delete or init handlers.
 */
package app.backup

import com.google.android.gms.auth.api.identity.AuthorizationResult

import constants.ApiConstants
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.zenvovo.phoneapp.R
import utils.ViewUtils

class DriveClientCallback(
    private val grantedScopes: AuthorizationResult,
    private val owner: GoogleDriveHelper,
    private val callback: (Drive?) -> Any?,
    private val authorized: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!authorized) {
            callback(null)
            return
        }

        val authToken = grantedScopes.accessToken
        ViewUtils.log("Granted Scopes - ${grantedScopes.grantedScopes}")

        // The credential holds only the current access token and has no refresh setup, so the
        // service works only while that token is valid.
        val credential = GoogleCredential.Builder()
            .setTransport(NetHttpTransport())
            .setJsonFactory(GsonFactory.getDefaultInstance())
            .build()
            .setAccessToken(authToken)

        // The transport and JSON factory match the credential's. The root URL comes from
        // ApiConstants and the application name from the app_name string.
        val driveService =
            Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName(owner.context.getString(R.string.app_name))
                .setRootUrl(ApiConstants.DRIVE_ROOT_URL)
                .build()

        callback(driveService)
    }
}
