/*
 * Turns a bottom navigation menu selection into a NavController navigation. It finds the
 * controller attached to the view and resolves the selected item's destination in the current
 * destination's parent graph. It then picks animations by destination type and navigates
 * single-top with state restoration. The Boolean result tells the menu whether the selection was
 * handled.
 */
package app.navigation

import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavItemSelectedListener(owner: BottomNavigationView) : MenuBuilder.Callback {
    @JvmField
    val owner: BottomNavigationView = owner

    override fun onMenuModeChange(menu: MenuBuilder) = Unit

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {

        owner.run {
            // Without a navigation controller for the view, selection is reported as not handled.
            runCatching { Navigation.findNavController(this) }.getOrNull()?.let {
                val navController = it
                // Both the current destination and its parent are asserted non-null, so a
                // selection made before any destination is shown, or while the root graph itself
                // is current, throws a NullPointerException.
                val controller = navController.currentDestination!!.parent!!

                // findNode returns null for an id not in this graph; that falls into the
                // non-activity animation branch, and navigate then throws
                // IllegalArgumentException, which is caught below.
                val latestLevel = controller.findNode(item.itemId)

                // Activity destinations use view animations, all others use animators
                val enterAnim: Int
                val exitAnim: Int
                val popEnterAnim: Int
                val popExitAnim: Int
                if (latestLevel is ActivityNavigator.Destination) {
                    enterAnim = com.zenvovo.phoneapp.R.anim.nav_default_enter_anim
                    exitAnim = com.zenvovo.phoneapp.R.anim.nav_default_exit_anim
                    popEnterAnim = com.zenvovo.phoneapp.R.anim.nav_default_pop_enter_anim
                    popExitAnim = com.zenvovo.phoneapp.R.anim.nav_default_pop_exit_anim
                } else {
                    enterAnim = 2130837540
                    exitAnim = 2130837541
                    popEnterAnim = 2130837542
                    popExitAnim = 2130837543
                }

                // Items in the secondary menu category don't pop back to the start destination
                val shouldSaveInBackstack = (item.order and 0x30000) == 0
                val rootDestinationId =
                    if (shouldSaveInBackstack) navController.graph.findStartDestination().id else -1
                // Single-top avoids stacking a second copy of the destination, and restoreState
                // brings back any state saved when that destination was last popped with
                // saveState.
                val animBuilder = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)
                    .setPopUpTo(rootDestinationId, false, shouldSaveInBackstack)
                    .setEnterAnim(enterAnim)
                    .setExitAnim(exitAnim)
                    .setPopEnterAnim(popEnterAnim)
                    .setPopExitAnim(popExitAnim)
                    .build()

                try {
                    navController.navigate(item.itemId, null, animBuilder)

                    // After navigating, the item matches if its id is the new destination or any
                    // graph containing it; with no current destination the selection is reported
                    // as handled.
                    val isSelected = navController.currentDestination
                        ?.let { destination -> destination.hierarchy.any { it.id == item.itemId } } ?: return true
                    return !isSelected
                } catch (e: IllegalArgumentException) {
                    // A destination the controller cannot navigate to is swallowed and reported as
                    // handled instead of propagating out of the menu callback.
                    return true
                }
            }

            return false
        }
    }
}
