package ui.listeners

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.DownloadFromPlayStoreActivity
import app.dialer.ui.RecorderFragment
import app.contactpicker.ReviewSheet
import utils.AnalyticsEvent
import utils.logEvent

/** Click handler shared by several screens; [kind] selects the action. */
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Any kind above 2 falls through to the ReviewSheet branch, so an unknown kind fails in that
     * cast.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = target as AvatarBinding
                binding.editText?.let { f ->
                    val selectionEnd = f.selectionEnd
                    // A password transformation currently in place means the text is hidden, so
                    // this click reveals it by clearing the transformation.
                    val shouldBeVisible = f.transformationMethod is PasswordTransformationMethod
                    f.transformationMethod = if (shouldBeVisible) null else PasswordTransformationMethod.getInstance()
                    // A negative selection end means there is no cursor; passing it to
                    // setSelection would throw.
                    if (selectionEnd >= 0) {
                        f.setSelection(selectionEnd)
                    }
                    binding.refreshState()
                }
            }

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
