/*
 * Subclasses get settings injected in onAttach and reach their host through Callbacks. Injection
 * runs right after super.onAttach, so settings can be read from then on; because it is lateinit,
 * reading it earlier throws. In Callbacks, ignored() and declined() default to onIgnore() and
 * onDecline(), so an implementer only writes the on- methods.
 */
package app.incall.ui

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

/** Base of the incoming-call screens; [Callbacks] is what their host activity does for them. */
abstract class IncomingCallFragment : Fragment() {

    /** Hilt's place: fills the fields above from the host activity's fragment component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as InCallScreenFragmentInjector).injectIncomingCallFragment(this)
    }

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
