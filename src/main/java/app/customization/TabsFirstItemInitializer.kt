package app.customization

import E.a_2
import androidx.room.j_2
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import k5.b_2.b_3

class TabsFirstItemInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<b_3, Unit> {
    /**
     * Builds the change entry; group and position tie the click back to the tab it was opened for.
     */
    override fun invoke(item: b_3) {
        item.d = activity.getString(R.string.change)
        item.f = a_2.getDrawable(activity, R.drawable.baseline_edit_24)
        item.g = group
        // The click action is built with the code 3, which the remove item does not share.
        item.a_5 = j_2(activity, 3)
        item.e = position
    }
}
