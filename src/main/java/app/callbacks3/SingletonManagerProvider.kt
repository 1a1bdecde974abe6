package app.callbacks3

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

class SingletonManagerProvider(
    val activity: DialerActivityv2,
) : (() -> AppUpdateManager) {
    override fun invoke(): AppUpdateManager {
        // The application context is preferred below so that the shared instance does not hold the
        // activity.
        val context: Context = activity
        // The factory lazily creates the shared instance once (its own holder and lock).
        val applicationContext = context.applicationContext
        return AppUpdateManagerFactory.create(applicationContext ?: context)
    }
}
