/*
 * Handles a new layout selection from the adapter. It schedules a redraw of the old and new rows,
 * then saves the id as a preference and updates the preview. After that it logs a general event
 * and an id-specific event, then requests a full-screen ad.
 */
package app.layout

import utils.AnalyticsEvent
import utils.logEvent
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity

internal class LayoutSelectionHandler(
    val activity: LayoutActivity
) : Function3<LayoutItem, Int, Int, Unit> {
    override fun invoke(layout: LayoutItem, previousPosition: Int, currentPosition: Int) {
        // Posted, not run now, because the adapter sets selectedLayout only after this callback
        // returns. The delayed rebind then sees the new id.
        activity.binding.recyclerView.post(
            NotifyItemChangedRunnable(
                activity,
                previousPosition,
                currentPosition
            )
        )
        activity.joltPreference().layoutAnswering = layout.id
        activity.showLayoutPreview(layout.id)
        logEvent(AnalyticsEvent("LAYOUT_UPDATED"))
        val str = "LAYOUT_UPDATED_" + layout.id
        logEvent(AnalyticsEvent(str))
        activity.showFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
    }
}
