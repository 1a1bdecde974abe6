/*
 * Forwards to RemoteConfig.relaunch, which does not read the defaults number.
 */
package launchers

import android.app.Activity
import android.os.Bundle
import helpers.RemoteConfig

/** Restarts the app from its launcher, as the settings' restart does (`RemoteConfig.relaunch(activity, null, 3)`). */
object ExternalLauncher {
    @JvmStatic
    fun launch(activity: Activity, extras: Bundle?, defaults: Int) = RemoteConfig.relaunch(activity, extras, defaults)
}
