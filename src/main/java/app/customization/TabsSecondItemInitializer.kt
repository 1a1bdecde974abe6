package app.customization

import E.a_2
import androidx.room.i_2
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import k5.b_2.b_3

class TabsSecondItemInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<b_3, Unit> {
    /**
     * Builds the remove entry; group and position tie the click back to the tab it was opened for.
     */
    override fun invoke(item: b_3) {
        item.d = activity.getString(R.string.remove)
        item.f = a_2.getDrawable(activity, R.drawable.baseline_delete_outline_24)
        item.g = group
        // The click action is built with the code 4, which keeps it distinct from the change
        // item's 3.
        item.a_5 = i_2(activity, 4)
        item.e = position
    }
}
