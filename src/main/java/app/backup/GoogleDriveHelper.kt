/*
 * Handles Google sign-in and Drive access for backups. Sign-in fetches a Google ID token through
 * Credential Manager and stores its profile data. It can then register the user with the backend
 * through the referral repository and subscribe to user notification topics. Any failure along the
 * way calls signOut, so stored state is wiped before the listener receives false. Drive work first
 * requests the app-data scope with authorizeDriveScope and passes a callback object that carries
 * out the upload, download or listing once the scope result arrives. The suspend variants bridge
 * those callbacks to coroutines through a cancellable continuation.
 */
package app.backup

import java.io.File

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.firebase.messaging.FirebaseMessaging
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.TempGoogleData
import com.zenvovo.phoneapp.data.repo.ReferralRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.google.api.services.drive.model.FileList
import app.callscreen.NotificationHelper
import backup.model.BackupResult
import utils.ViewUtils
import helpers.RemoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GoogleDriveHelper(
    val context: Context,
    val referralRepo: ReferralRepo,
    val preferences: JoltPreference,
    val syncManager: NotificationHelper
) {

    /**
     * Created once per helper and shared by sign-in and sign-out, so both act on the same
     * credential state.
     */
    val credentialManager = CredentialManager.create(context)

    companion object {
        @JvmStatic
        val signInRequest: GetCredentialRequest
            get() {
                // A new request is built on every access. Not filtering by authorized accounts
                // offers every Google account on the device. Auto-select lets a single returning
                // account be used without showing a picker.
                val googleIdOption =
                    GetGoogleIdOption.Builder().setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").setFilterByAuthorizedAccounts(false).setAutoSelectEnabled(true).build()
                return GetCredentialRequest(
                    listOf(googleIdOption)
                )
            }
    }


    /**
     * Signed-in means registered user data is stored. Temp Google data on its own does not count,
     * as when sign-in skips registration.
     */
    fun isSignedIn(): Boolean = preferences.getUserData() != null


    fun authorizeDriveScope(
        onResult: (Boolean, AuthorizationResult?) -> Unit,
    ) {
        val requestedScopes: List<Scope> = listOf(
            Scope("https://www.googleapis.com/auth/drive.appdata")
        )
        val authorizationRequest = AuthorizationRequest.builder()
            .setRequestedScopes(requestedScopes)
            .build()
        val authorizationClient = Identity.getAuthorizationClient(context)
        // Success is true only when no user interaction is needed. When the result has a
        // resolution, false is passed together with the result so a caller can launch it. A failed
        // request yields false and null.
        authorizationClient.authorize(authorizationRequest)
            .addOnSuccessListener { authorizationResult ->
                onResult(!authorizationResult.hasResolution(), authorizationResult)
            }
            .addOnFailureListener {
                onResult(false, null)
            }
    }

    fun authorize(onResult: (Boolean, AuthorizationResult?) -> Unit) = authorizeDriveScope(onResult)

    suspend fun signIn(
        activityContext: Context,
        shouldRegisterUser: Boolean,
        responseListener: (Boolean, String) -> Unit
    ) {
        try {
            // getCredential can show account UI, so it takes the caller's activity context rather
            // than the helper's own context.
            val result = credentialManager.getCredential(
                activityContext,
                signInRequest
            )
            handleSignIn(result, shouldRegisterUser, responseListener)
        } catch (e: GetCredentialException) {
            e.printStackTrace()
            RemoteConfig.log("Unable to get your google accounts")
            signOut()
            responseListener(false, "Unable to get your google accounts")
        } catch (e: Exception) {
            e.printStackTrace()
            RemoteConfig.log("Unknown error when getting google accounts")
            signOut()
            responseListener(false, "Unknown error when getting google accounts")
        }
    }

    suspend fun handleSignIn(
        result: GetCredentialResponse,
        shouldRegisterUser: Boolean,
        responseListener: (Boolean, String) -> Unit
    ) {
        val credential = result.credential
        // Only a custom credential of the Google ID token type is accepted. Every other credential
        // shape is reported as a failure after signing out.
        if (credential is CustomCredential) {
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(credential.data)
                    // The token's id field is the account email. A missing display name or picture
                    // is stored as an empty string.
                    val tempGoogleData = TempGoogleData(
                        idToken = googleIdTokenCredential.idToken,
                        name = googleIdTokenCredential.displayName ?: "",
                        email = googleIdTokenCredential.id,
                        picture = googleIdTokenCredential.profilePictureUri?.toString() ?: ""
                    )

                    // Temp data is stored before registration. A caller passing shouldRegisterUser
                    // false therefore ends with profile data saved but no user data, and
                    // isSignedIn stays false.
                    preferences.setTempGoogleData(tempGoogleData)
                    if (!shouldRegisterUser) {
                        responseListener(true, "")
                        return
                    }

                    val apiResponse = referralRepo.registerAppUser(
                        idToken = googleIdTokenCredential.idToken,
                        email = googleIdTokenCredential.id,
                        name = googleIdTokenCredential.displayName ?: "",
                        picture = googleIdTokenCredential.profilePictureUri?.toString() ?: ""
                    )

                    // When registration is rejected, signOut also wipes the temp data saved above,
                    // and the listener gets the backend's message or an empty string.
                    if (apiResponse.status) {
                        preferences.setUserData(apiResponse.data)
                        syncManager.subscribeToUserTopics()
                        responseListener(true, "")
                    } else {
                        signOut()
                        responseListener(false, apiResponse.message.orEmpty())
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    RemoteConfig.log("Received an invalid google id token response")
                    signOut()
                    responseListener(false, "Received an invalid google id token response")
                } catch (e: Exception) {
                    RemoteConfig.log("There was an unknown error when singing in!")
                    signOut()
                    responseListener(false, "There was an unknown error when singing in!")
                }
            } else {
                RemoteConfig.log("Unexpected type of credential")
                signOut()
                responseListener(false, "Unexpected type of credential")
            }
        } else {
            RemoteConfig.log("Unexpected type of credential")
            signOut()
            responseListener(false, "Unexpected type of credential")
        }
    }


    suspend fun signOut() {
        try {
            // Errors from clearing credential state are caught here, so the local cleanup below
            // still runs.
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }

        // Falls back to 0 when no user or user id is stored, and in that case the topic
        // unsubscribe is skipped.
        val userId: Int = syncManager.preferences.getUserData()?.user?.id ?: 0
        if (userId > 0) {
            val topic = "jolt_user_$userId"
            // Unsubscribing runs asynchronously and its listener only logs; the preferences below
            // are cleared without waiting for it.
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(topic)
                .addOnCompleteListener { task ->
                    var msg = "Unsubscribed from user topic $topic"
                    if (!task.isSuccessful) {
                        msg = "Subscription to user topic $topic failed"
                    }
                    ViewUtils.logDebug(msg)
                }
        }
        // Clears the registered user and the temp profile data, after which isSignedIn returns
        // false.
        preferences.setUserData(null)
        preferences.setTempGoogleData(null)
        preferences.setLoggedIn(false)
    }


    /**
     * The returned BackupResult is whatever value the upload path resumes the continuation with.
     */
    suspend fun createDriveFile(name: String, handler: (Int) -> Unit): BackupResult =
        suspendCancellableCoroutine { continuation ->
            try {
                // The upload task holds the continuation and is wrapped in DriveAuthCallback,
                // which is the receiver of authorizeDriveScope's outcome.
                val onAuthorizationSuccess = DriveUploadTask(
                    app = this,
                    filePath = name,
                    progressCallback = handler,
                    resultCallback = continuation
                )
                authorizeDriveScope(DriveAuthCallback(this, onAuthorizationSuccess))
            } catch (e: GoogleJsonResponseException) {
                ViewUtils.logDebug("Unable to create file: " + e.details)
                e.printStackTrace()
                val errorMsg = context.getString(R.string.backup_error)
                continuation.resume(BackupResult(errorMsg, 3))
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = context.getString(R.string.error_unknown)
                continuation.resume(BackupResult(errorMsg, 3))
            }
        }

    /** Downloads the backup [fileId] into the app's backup folder; null without Drive access or on error. */
    suspend fun downloadFile(fileId: String, progressCallback: (Int) -> Unit): File? =
        suspendCancellableCoroutine { continuation ->
            authorizeDriveScope(DriveAuthCallback(this, DriveDownloadCallback(continuation, fileId, progressCallback)))
        }

    /** Lists the backups in the Drive app folder off the calling thread; the callback gets null without access. */
    fun initialiseDrive(callback: (FileList?) -> Unit) = ViewUtils.runInBackground(DriveInitTask(this, callback))
}
