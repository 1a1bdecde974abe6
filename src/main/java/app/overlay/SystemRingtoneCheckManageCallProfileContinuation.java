/*
 * Holds the suspended state of a coroutine running on a MyCallServiceSystemRingtone. When resumed,
 * invokeSuspend stores the value, flags label and calls the service's handleCallRules with this
 * object as the continuation, null as the first argument and the service as the second.
 */
package app.overlay;

import android.telecom.Call;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Source file, line and method name that Kotlin coroutine debugging reports for this object.
 */
@DebugMetadata(
   f = "MyCallServiceSystemRingtone.kt",
   l = {353},
   m = "checkManageCallProfile",
   c = "com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone"
)
public final class SystemRingtoneCheckManageCallProfileContinuation extends ContinuationImpl {
    public MyCallServiceSystemRingtone savedService;
    public Call savedCall;
    // Last value passed to invokeSuspend.
    public Object result;
    public int label;
    public final MyCallServiceSystemRingtone service;

    public SystemRingtoneCheckManageCallProfileContinuation(MyCallServiceSystemRingtone service, Continuation<? super SystemRingtoneCheckManageCallProfileContinuation> completion) {
        super((Continuation) completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume while the lower bits keep the step, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.service.handleCallRules(null, this.service, this);
    }
}
