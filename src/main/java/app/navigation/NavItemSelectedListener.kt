package app.navigation

import B3.b_2
import G1.a_2
import G1.i_2
import G1.v_2
import G1.z_2
import L0.P_2
import V7.g
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Bridges bottom-navigation menu selection to the navigation controller, choosing transition
 * animations and back-stack handling per item.
 */
class NavItemSelectedListener(owner: BottomNavigationView) : MenuBuilder.Callback {
    @JvmField
    val owner: g = owner

    override fun onMenuModeChange(menu: MenuBuilder) = Unit

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {

        owner.run {
            // With no listener state set on the view, selection is reported as not handled.
            e?.let {
                val navController = (it as P_2).b as i_2
                val controller = navController.g()!!.b!!

                val latestLevel = controller.q(item.itemId, true)

                // Activity destinations use view animations, all others use animators
                val enterAnim: Int
                val exitAnim: Int
                val popEnterAnim: Int
                val popExitAnim: Int
                // The two branches differ only in animation resources, so the value type of the
                // destination decides which set is used.
                if (latestLevel is a_2.a_3) {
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
                // -1 means no pop-up target, so secondary items leave the back stack as it is.
                val rootDestinationId =
                    if (shouldSaveInBackstack) v_2.a_2.a(navController.i()).q else -1
                val animBuilder = z_2(
                    true,
                    true,
                    rootDestinationId,
                    false,
                    shouldSaveInBackstack,
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
                )

                try {
                    // An unknown item id makes navigate throw IllegalArgumentException, which is
                    // caught below and still returns true.
                    navController.l(item.itemId, null, animBuilder)

                    // If there is no current destination after navigating, the result is true.
                    val isSelected = navController.g()
                        ?.let { destination -> b_2.d(destination, item.itemId) } ?: return true
                    return !isSelected
                } catch (e: IllegalArgumentException) {
                    return true
                }
            }

            return false
        }
    }
}
