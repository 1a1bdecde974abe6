package app.drive.tasks

import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import kotlinx.coroutines.CoroutineScope

class SignInCoroutine(
    private val packages: JoltProPackages
) : suspend (CoroutineScope) -> Unit {
    /**
     * Starts the Drive sign-in with the activity as both context and binding source, passing true
     * as the second argument.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        packages.googleDriveHelper.signIn(
            packages,
            true,
            ActivityManageProfileBinding(packages)
        )
    }
}
