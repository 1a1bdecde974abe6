package app.drive.tasks

import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import kotlinx.coroutines.CoroutineScope

class SignInCoroutine(
    private val packages: JoltProPackages
) : suspend (CoroutineScope) -> Unit {
    /**
     * Starts the Drive sign-in with the activity as both context and binding source, passing true
     * as the second argument; once signed in the referral screen opens, else the message shows.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        packages.joltProManager.signIn(
            packages,
            true,
            { signedIn, message -> if (signedIn) packages.openReferral() else packages.showToast(message) }
        )
    }
}
