/*
 * On each emitted signal, refreshes the activity with the current call, preferring an incoming
 * call over the active one and doing nothing when neither exists.
 */
package app.incall.support

import com.zenvovo.phoneapp.modules.incallui.CallList
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import kotlinx.coroutines.flow.FlowCollector

class CallUpdateCollector(private val activity: MainCallActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val callList = CallList.instance
        val call = if (callList.hasIncomingCall()) callList.getIncomingCall() else callList.getActiveCall()
        if (call != null) {
            activity.updateCall(call)
        }
    }
}
