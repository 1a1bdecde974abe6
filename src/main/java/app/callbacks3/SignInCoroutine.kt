/*
 * Starts Google Drive sign-in from this dialer activity, with a SignInCallback bound to it.
 */
package app.callbacks3

import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

suspend fun DialerActivityv2.signInCoroutine() {
    googleDriveHelper.signIn(this@signInCoroutine, true, SignInCallback(this@signInCoroutine))
}
