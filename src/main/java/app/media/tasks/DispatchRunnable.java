/*
 * Runs one deferred action on a single target, chosen by kind. Kind 0 advances a looping item
 * sequence: unless its x flag is set, it releases the current p and replaces it with one built by
 * factory e for the next item, wrapping to the first. Kind 1 moves a stream out of backoff and
 * restarts it, asserting the phase before and the started state after. Any other kind builds,
 * once, a trace record whose duration ends at a new stopwatch.
 */
package app.media.tasks;

import android.os.Looper;

import androidx.media3.transformer.ExportException;

import checks.Invariants;
import collect.FrozenList;
import com.google.firebase.perf.metrics.AppStartTrace;
import streams.StreamPhase;
import timing.Stopwatch;
import tracedata.TraceRecord;

// Runs one of three deferred actions, chosen by kind.
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                androidx.media3.transformer.y_2.d_2 task = (androidx.media3.transformer.y_2.d_2) this.target;
                task.getClass();
                try {
                    if (!task.this$0.x) {
                        task.this$0.h();
                        // z is added to the task's c before p is released and replaced.
                        task.c += task.this$0.z;
                        task.this$0.p.release();
                        task.this$0.n = false;
                        androidx.media3.transformer.y_2 sequence = task.this$0;
                        // o advances by one. For example, with three items and o at 2, i becomes 3
                        // and equals size, so o resets to 0 and t increases by one.
                        int i = sequence.o + 1;
                        sequence.o = i;
                        FrozenList items = sequence.a;
                        // Wrap around to the first item and count one more loop.
                        if (i == items.size) {
                            sequence.o = 0;
                            sequence.t++;
                        }
                        androidx.media3.transformer.m_2 nextItem = (androidx.media3.transformer.m_2) items.get(sequence.o);
                        androidx.media3.transformer.y_2 current = task.this$0;
                        androidx.media3.transformer.y_2.b_2 factory = current.e;
                        // The new p is built with the current thread's looper; on a thread without
                        // one, getClass throws, and the RuntimeException handler below reports it.
                        Looper myLooper = Looper.myLooper();
                        myLooper.getClass();
                        androidx.media3.transformer.y_2 source = task.this$0;
                        current.p = factory.a(nextItem, myLooper, source, source.f);
                        task.this$0.p.start();
                        return;
                    }
                    return;
                } catch (RuntimeException e) {
                    task.this$0.c(ExportException.a(1000, e));
                    return;
                }
            case 1:
                com.google.firebase.firestore.remote.a_2 stream = (com.google.firebase.firestore.remote.a_2) this.target;
                StreamPhase phase = stream.i;
                // z starts true and is cleared only when the phase is not Backoff, so the
                // assertion fails for every other phase.
                if (phase != StreamPhase.Backoff) {
                    z = false;
                }
                Invariants.hardAssert(z, "State should still be backoff but was %s", phase);
                // The phase must be Initial before g is called, and afterwards d must report true.
                stream.i = StreamPhase.Initial;
                stream.g();
                Invariants.hardAssert(stream.d(), "Stream should have started");
                return;
            default:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Q acts as a once-only guard: the record is built only while Q is null, and later
                // runs return without change.
                if (appStartTrace.Q == null) {
                    appStartTrace.c.getClass();
                    appStartTrace.Q = new Stopwatch();
                    long startMicros = appStartTrace.d().startMicros;
                    TraceRecord.Builder builder = appStartTrace.e;
                    builder.setStartMicros(startMicros);
                    // The duration runs from d()'s start time to the newly created stopwatch Q.
                    builder.setDurationMicros(appStartTrace.d().microsUntil(appStartTrace.Q));
                    appStartTrace.f(builder);
                    return;
                }
                return;
        }
    }
}
