/*
 * Configures a MaterialPopupMenuBuilder for one call in the recent list: it sets the menu style
 * and adds one section built by CallMenuBuilder from the row position, item count, call entry,
 * activity and fragment.
 */
package app.fragments

import androidx.fragment.app.FragmentActivity
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry as RecentCall
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder as PopupMenuBuilder

class PopupMenuLambda(
    val position: Int,
    val count: Int,
    val activity: FragmentActivity, // captured activity
    val fragment: RecentTabFragment, // captured variable `this`
    val call: RecentCall // captured variable `call`
) : (Any?) -> Unit {
    override fun invoke(menu: Any?) {
        (menu as PopupMenuBuilder).apply {
            style = 2132149361
            // CallMenuBuilder receives 0 as its third argument regardless of position or count.
            section(
                CallMenuBuilder(
                    position,
                    count,
                    0,
                    call,
                    activity,
                    fragment
                )
            )
        }
    }
}
