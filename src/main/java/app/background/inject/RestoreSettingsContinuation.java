/*
 * Stores the suspended state of RestoreWorker.restoreBackupData between resumptions; each
 * resumption records the resumed value and calls that method again with this object as its
 * continuation.
 */
package app.background.inject;

import com.zenvovo.phoneapp.background.RestoreWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreSettingsContinuation extends ContinuationImpl {
    public final RestoreWorker worker;
    public int        state;
    public RestoreWorker owner;
    public String     key;
    public Object     mid;
    public Object     value;

    public RestoreSettingsContinuation(RestoreWorker restoreWorker, Continuation continuation) {
        super((Continuation) continuation);
        this.worker = restoreWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit of state while keeping its other bits marks the call as a
        // resumption, following the Kotlin coroutine convention.
        this.state |= Integer.MIN_VALUE;
        return this.worker.restoreBackupData(null, this);
    }
}
