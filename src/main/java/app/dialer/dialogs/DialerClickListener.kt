/*
 * Sends a click to one of several unrelated screens according to kind. Kind 0 clears the dialer's
 * number and may navigate, 1 runs a stored lambda, 2 turns off the notes loading flag, 3 finishes
 * the trimmer with a result, and any other value triggers the rating sheet's sad reaction. target
 * must have the type its kind expects, because each branch casts it without a check.
 */
package app.dialer.dialogs

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dialer.viewmodel.DialerViewModel
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import app.contactpicker.ReviewSheet as RatingDialog
import utils.AnalyticsEvent
import utils.trackEvent

class DialerClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as DialerFragment).run {
                binding.dialedNumber.text = null
                // Navigation happens only when the fragment is hosted by DialerActivityv2; in any
                // other host the number is just cleared.
                if (activity is DialerActivityv2) {
                    findNavController().navigate(2131428782, null, null)
                }
            }
            1 -> (target as () -> Unit).invoke()
            2 -> (target as NotesFragment).run {
                with(viewModel as DialerViewModel) {
                    loading.value = false
                }
            }
            3 -> (target as ActVideoTrimmer).finishWithResult()
            else -> (target as RatingDialog).run {
                trackEvent(AnalyticsEvent("MEH_EMOJI_3"))
                showSad()
            }
        }
    }
}
