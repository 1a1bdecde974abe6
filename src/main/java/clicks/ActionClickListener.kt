/*
 * Dispatches a click by kind, and any kind other than 1 takes the group-fragment branch. A target
 * of the wrong type fails with ClassCastException when clicked.
 */
package clicks

import android.view.View
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment

/**
 * Click handler shared by the contact and group screens; [kind] picks the action:
 *
 *  * 1: runs the quick action [target] (a `() -> Unit`) of a contact screen row.
 *  * 2: opens the call-screen assignment of the [GroupDetailFragment] target.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as () -> Unit).invoke()
            else -> {
                val fragment = target as GroupDetailFragment
                fragment.showAssignDialog(fragment.ansView)
            }
        }
    }
}
