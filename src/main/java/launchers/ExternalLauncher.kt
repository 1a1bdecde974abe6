package launchers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens an app's Play Store page (this app's when [packageName] is null): the store app, else the browser. */
object ExternalLauncher {
    @JvmStatic
    fun launch(activity: Activity, packageName: String?, kind: Int) {
        val pkg = packageName ?: activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
        }
    }
}
