/*
 * Holds the suspended state of a coroutine running on a MyCallService. When resumed, invokeSuspend
 * stores the value, flags label and calls MyCallService.Companion.prepareIncomingCall with this
 * object as the continuation, passing null as the second argument.
 */
package app.overlay;

import android.telecom.Call;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Source file, line and method name that Kotlin coroutine debugging reports for this object.
 */
@DebugMetadata(
   f = "MyCallService.kt",
   l = {501},
   m = "checkManageCallProfile",
   c = "com.zenvovo.phoneapp.modules.dialer.services.MyCallService"
)
public final class MyCallServiceCheckManageCallProfileContinuation extends ContinuationImpl {
    public MyCallService savedService;
    public Call savedCall;
    // Last value passed to invokeSuspend.
    public Object result;
    public int label;
    public final MyCallService service;

    public MyCallServiceCheckManageCallProfileContinuation(MyCallService service, Continuation<? super MyCallServiceCheckManageCallProfileContinuation> completion) {
        super((Continuation) completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume while the lower bits keep the step, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return MyCallService.Companion.prepareIncomingCall(this.service, null, this.service, this);
    }
}
