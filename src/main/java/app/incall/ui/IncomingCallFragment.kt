package app.incall.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

/** Base of the incoming-call screens; [Callbacks] is what their host activity does for them. */
abstract class IncomingCallFragment : Fragment() {

    @Inject
    lateinit var settings: JoltPreference

    interface Callbacks {
        fun onAnswer()
        fun onDecline()
        fun onDismiss()
        fun onEndAccept()
        fun onIgnore()
        fun remindMe(view: View)
        fun ignored() = onIgnore()
        fun declined() = onDecline()
    }
}
