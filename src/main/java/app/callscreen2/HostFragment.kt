/*
 * Subclasses provide the in-call callbacks and the rate-us use case through the two abstract
 * getters; settings is lateinit, so reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.callscreen2

import androidx.fragment.app.Fragment
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * Base of the fragments that host the in-call controls: the injected settings, the callbacks the
 * host's buttons report to and the host's rate-us prompt.
 */
abstract class HostFragment : Fragment() {
    lateinit var settings: JoltPreference

    abstract fun getInCallCallbacks(): InCallCallbacks

    abstract fun requireRateUsUseCase(): RateUsUseCase

    interface InCallCallbacks {
        fun onButtonClick()
    }

    interface RateUsUseCase {
        fun show()
    }
}
