/*
 * Reads the stored user from preferences on each call; nothing is cached here.
 */
package billing

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import core.AppContextHolder

/** The signed-in app user as stored after Google sign-in; a guest has no stored user data. */
object UserSession {
    /**
     * Null when no application context is held, which also makes isGuest true.
     */
    private fun userData() = AppContextHolder.context?.let { JoltPreference(it).getUserData() }

    fun isGuest(): Boolean = userData() == null

    fun userName(): String = userData()?.user?.name ?: ""
}
