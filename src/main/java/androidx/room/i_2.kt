/*
 * Supplies one of several no-argument actions, chosen by a, each casting the captured b. The cases
 * build a group adapter, load call-card settings, schedule a reminder, or clear the saved tabs
 * background. Any a other than 0 to 3 takes the last branch, so b must then be the tabs background
 * screen.
 */
package androidx.room

import app.dialer.adapters.GroupAdapter
import app.groups.callbacks.GroupActionHandler
import app.groups.callbacks.GroupMenuHandler
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import app.incall.ui3.CallCardFragment

class i_2(val b: Any?, val a: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                // Only the cast runs; a b of another type throws ClassCastException.
                b as k_2
                return Unit
            }
            1 -> {
                val fragment = b as GroupsFragment
                val context = fragment.requireContext()
                val loader = fragment.imageLoader()
                val actionHandler = GroupActionHandler(fragment, 0)
                val menuHandler = GroupMenuHandler(fragment)
                // The adapter gets the fragment's context and image loader, and handlers that call
                // back into the same fragment.
                return GroupAdapter(context, loader, actionHandler, menuHandler)
            }
            2 -> {
                val fragment = b as CallCardFragment
                return fragment.settings.load()
            }
            3 -> {
                val activity = b as MainCallActivity
                activity.scheduleReminder(60)
                return Unit
            }
            else -> {
                val activity = b as TabsBackgroundActivity
                val preferences = activity.preferences().inner
                val editor = preferences.edit()
                // Storing null under tabs_background clears the saved choice before the screen
                // redraws its background and views.
                editor.putString("tabs_background", null)
                editor.commit()
                editor.apply()
                activity.showBackground()
                activity.updateViews()
                return Unit
            }
        }
    }
}
