/*
 * Maps a tab type to its bottom-navigation menu item id.
 */
package navigation

import com.zenvovo.phoneapp.R

/** The bottom-navigation menu id of a tab type (0 favourites, 1 recents, 2 contacts, 3 groups). */
fun Int.asBottomNavMenuType(): Int = when (this) {
    // Values 0, 1 and 2 map directly, and every other value, 3 included, falls to nav_groups.
    0 -> R.id.blockedNumbersFragment
    1 -> R.id.home_fragment
    2 -> R.id.contactsFragment
    else -> R.id.nav_groups
}
