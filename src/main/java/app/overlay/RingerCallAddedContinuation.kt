/*
 * A continuation object for MyCallService.updateRingerServiceCallAdded. Resuming it stores the
 * result, sets the top bit of label and calls that function again with null and this object. The
 * service, call and ref fields are left for that function to fill and read.
 */
package app.overlay

import android.telecom.Call
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.RingtoneService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.D_2

class RingerCallAddedContinuation(
    val service: MyCallService,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var callService: MyCallService? = null
    var ringtoneService: RingtoneService? = null
    var ref: D_2<*>? = null
    var call: Call? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Int.MIN_VALUE has only the sign bit set, so the OR keeps the lower bits of label
        // unchanged.
        label = label or Int.MIN_VALUE
        return MyCallService.updateRingerServiceCallAdded(null, service, this)
    }
}
