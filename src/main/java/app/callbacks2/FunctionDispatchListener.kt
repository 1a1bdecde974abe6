/*
 * Forwards each new call list to a fragment chosen by kind; any other kind ignores the update.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.answering.InCallFragment
import com.zenvovo.phoneapp.modules.incallui.Call2

/** The in-call screen's call list observed for a fragment; kind 1: the answering fragment follows the first call's state. */
class FunctionDispatchListener(private val fragment: Any, private val kind: Int) : Observer<List<Call2>> {

    override fun onChanged(value: List<Call2>) {
        // An empty list passes null as the call.
        if (kind == 1) (fragment as InCallFragment).onCallStatesChanged(null, null, value.firstOrNull())
    }
}
