package app.contactpicker

import android.view.View
import utils.AnalyticsEvent
import utils.ViewUtils

class NegativeClickListener(val sheet: ReviewSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = sheet
        // The analytics event is posted before dismiss runs, so it is recorded even if dismiss throws.
        ViewUtils.postEvent(AnalyticsEvent("NEGATIVE_LATER_CLICKED"))
        f.dismiss()
    }
}
