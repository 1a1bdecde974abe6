package ui.listeners

import android.content.Intent
import android.view.View
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.DownloadFromPlayStoreActivity
import app.dialer.ui.RecorderFragment
import app.contactpicker.ReviewSheet
import utils.AnalyticsEvent
import utils.logEvent

/** Click handler shared by several screens; [kind] selects the action. */
// Kind 0 was Material's password-toggle end-icon click, merged in by R8; the Material jar keeps its own.
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Any kind above 2 falls through to the ReviewSheet branch, so an unknown kind fails in that
     * cast.
     */
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val recorderFragment = target as RecorderFragment
                recorderFragment.requireController().handleAction()
            }

            2 -> {
                val activity = target as DownloadFromPlayStoreActivity
                logEvent(AnalyticsEvent("SIDE_LOAD_SUPPORT"))
                activity.startActivity(Intent(activity, ContactSupport::class.java))
            }

            else -> {
                val fragment = target as ReviewSheet
                logEvent(AnalyticsEvent("NEGATIVE_LATER_CLICKED"))
                fragment.dismiss()
            }
        }
    }
}
