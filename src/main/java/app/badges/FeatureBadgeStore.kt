/*
 * Only reads the flag. A missing key counts as unseen, so the badge shows until true is written
 * under that key.
 */
package app.badges

import android.content.SharedPreferences

/** Whether a feature still carries its "new" badge: until "badge_seen_<id>" is set. */
class FeatureBadgeStore(private val preferences: SharedPreferences) {
    fun shouldShowBadge(id: String): Boolean = !preferences.getBoolean("badge_seen_$id", false)
}
