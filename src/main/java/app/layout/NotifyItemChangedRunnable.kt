/*
 * Rebinds the previously and newly selected rows so that their toggles match the adapter's
 * selectedLayout at the moment this runs.
 */
package app.layout

import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity

internal class NotifyItemChangedRunnable(
    val activity: LayoutActivity,
    val previousSelectedPosition: Int,
    val currentSelectedPosition: Int
) : Runnable {
    override fun run() {
        activity.layoutAdapter.notifyItemChanged(previousSelectedPosition)
        activity.layoutAdapter.notifyItemChanged(currentSelectedPosition)
    }
}
