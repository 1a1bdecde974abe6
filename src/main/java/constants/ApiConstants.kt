/*
 * Gathers server roots and intent action strings in one object. The base URLs are mutable
 * @JvmField vars, so each reader gets whatever value is set when it reads. CHANGE_LOG_URL is
 * rebuilt on every read, so it follows a changed BASE_URL by appending api/changelog to it.
 * Several action constants are aliases of one string, so a receiver matching either name sees the
 * same intent.
 */
package constants

/**
 * The app's constants: the servers' base URLs, the profile alarm and notification actions, and
 * the notification channel and avatar style names. The base URLs are settings: a test or the
 * start command points them at the replacement servers on 127.0.0.1 before the clients are built.
 */
object ApiConstants {
    /** The app's own backend (JoltServerApiService); the code names no host, so it is local. */
    @JvmField
    var BASE_URL: String = "http://127.0.0.1:8080/"

    /** Root URL of the Google Drive client used by the backup. */
    @JvmField
    var DRIVE_ROOT_URL: String = "https://www.googleapis.com/"

    /** Base URL of the Pexels video API. */
    @JvmField
    var PEXELS_BASE_URL: String = "https://api.pexels.com/"

    /** Base URL of the Unsplash photo API. */
    @JvmField
    var UNSPLASH_BASE_URL: String = "https://api.unsplash.com/"

    /** The change log is served by the backend, so it follows BASE_URL. */
    val CHANGE_LOG_URL: String
        get() = BASE_URL + "api/changelog"

    /** Opened when a Pexels video has no user page. */
    const val DEFAULT_PROFILE_URL = "https://www.pexels.com/"

    /** Starts a scheduled profile; CallActionReceiver reads it as ACTION_PROFILE_ALARM. */
    const val PROFILE_START_ACTION = "com.zenvovo.phoneapp.action.PROFILE_START"

    /** Ends a scheduled profile; CallActionReceiver reads it as ACTION_PROFILE_RINGING. */
    const val PROFILE_CANCEL_ACTION = "com.zenvovo.phoneapp.action.PROFILE_CANCEL"

    /**
     * Same string as PROFILE_START_ACTION, so an intent sent under either name reaches the same
     * receiver branch.
     */
    const val ACTION_PROFILE_ALARM = PROFILE_START_ACTION

    /**
     * Same string as PROFILE_CANCEL_ACTION, and CALL_ACTION below shares it too.
     */
    const val ACTION_PROFILE_RINGING = PROFILE_CANCEL_ACTION

    /** The active profile notification's button: deactivates the profile. */
    const val CALL_ACTION = PROFILE_CANCEL_ACTION

    /**
     * Has its own string, unlike the aliases above.
     */
    const val ACTION_OPEN_PROFILE = "com.zenvovo.phoneapp.action.OPEN_PROFILE"

    /** Channel of the ongoing active profile notification. */
    const val CHANNEL_NAME = "Active call profile"

    /** Contact avatar styles offered by ContactAvatarActivity; "Letter" is the default. */
    @JvmField
    val avatarStyles: List<String> = listOf("Letter", "Icon")
}
