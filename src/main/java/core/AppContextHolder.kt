/*
 * A process-wide slot for the Application. context, appContext, app and getContext() all read the
 * same field, and the files path and the permission checks fall back to an empty path or false
 * while it is null.
 */
package core

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Holds the running application for code that has no context of its own. It is set when the app
 * starts (RemoteConfig.init) and stays null before that.
 */
object AppContextHolder {
    @JvmStatic
    var application: Application? = null

    /**
     * Renaming the Java getter to context() keeps it from clashing with the getContext() function
     * below, which already has that JVM signature.
     */
    @get:JvmName("context")
    @JvmStatic
    val context: Context?
        get() = application

    @JvmStatic
    val appContext: Context?
        get() = application

    @JvmStatic
    val app: Application?
        get() = application

    @JvmStatic
    fun getContext(): Context? = application

    /** The app's private files folder, or "" before the app has started. */
    @JvmStatic
    val absolutePath: String
        get() = application?.filesDir?.absolutePath ?: ""

    /** True when every permission of a request's result is granted. */
    @JvmStatic
    fun check(permissions: ArrayList<*>): Boolean = allGranted(permissions.map { it.toString() })

    /** True when every one of the given permissions is granted to the app. */
    @JvmStatic
    fun allGranted(permissions: Collection<String>): Boolean {
        // Before the application is set this returns false, even for an empty list; afterwards an
        // empty list returns true.
        val ctx = application ?: return false
        return permissions.all {
            ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
