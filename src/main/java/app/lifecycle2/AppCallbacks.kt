/*
 * Static helpers on one object: the application context, a purchase read from shared preferences
 * and four fixed analytics event names. Any of the alias getters reaches the same members.
 */
package app.lifecycle2

import android.content.Context
import core.AppContextHolder
import utils.ViewUtils

/**
 * The app-wide holder the code reads as AppCallbacks: the running application's context, the
 * stored purchase and the call-profile analytics events. Its other names (`callbacks`,
 * `applicationCallbacks`, `queue`, `pendingActions`) are the holder itself.
 */
object AppCallbacks {
    @JvmStatic
    val callbacks: AppCallbacks get() = this

    @JvmStatic
    val applicationCallbacks: AppCallbacks get() = this

    @JvmStatic
    val queue: AppCallbacks get() = this

    @JvmStatic
    val pendingActions: AppCallbacks get() = this

    /**
     * Read fresh on every access. It is null until AppContextHolder has the application, and in
     * that case userPurchase returns an empty string.
     */
    @JvmStatic
    val appContext: Context? get() = AppContextHolder.application

    /** The stored purchase token, "" when the user has bought nothing. */
    @JvmStatic
    fun userPurchase(): String =
        appContext?.let { ViewUtils.getPrefs(it).getString("is_user_purchased", "") } ?: ""

    /**
     * Each of the four sends a fixed event name through ViewUtils.logEvent and carries no
     * parameters.
     */
    @JvmStatic
    fun broadcastEventCallProfileAddedUpdated() = ViewUtils.logEvent("call_profile_added_updated")

    @JvmStatic
    fun broadcastEventCallProfileActivated() = ViewUtils.logEvent("call_profile_activated")

    @JvmStatic
    fun broadcastEventCallProfileDeActivated() = ViewUtils.logEvent("call_profile_deactivated")

    @JvmStatic
    fun broadcastEventCallProfileRemoved() = ViewUtils.logEvent("call_profile_removed")
}

/**
 * Function form of appContext for callers that call it as a method; it reads the same holder as
 * the property.
 */
fun AppCallbacks.appContext(): Context? = AppContextHolder.application
