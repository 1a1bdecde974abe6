/*
 * Runs one deferred action chosen by the kind given at construction, and reads the two stored
 * objects as that action's types. Kind 0 merges finished input tracks and labels into a
 * transformer's result builder, then branches on its E value. Kind 1 schedules a profile-write
 * task on the main looper. Kind 2 passes a string to an endpoint's target. Any other kind runs a
 * callable and routes its result or exception into a pending result. Each call to run performs
 * that one action and returns.
 */
package app.media.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.transformer.B_2;
import androidx.media3.transformer.C_2;
import androidx.media3.transformer.MuxerWrapper;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.Callable;

import collect.FrozenCollection;
import collect.FrozenList;
import futures.PendingResult;
import playerutil.DeviceInfo;
import profiles.ProfileWriteTask;
import relay.MessageRelay;

// Runs one of four deferred actions, chosen by kind.
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run. Only 0, 1 and 2 are named cases, so every other value takes the
     * callable branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundTask(int i, Object obj, Object obj_) {
        this.kind = i;
        this.first = obj;
        this.second = obj_;
    }

    @Override
    public final void run() {
        // second is cast differently per branch, so its type must match the kind: a builder for 0,
        // a context for 1, a string for 2 and a sink otherwise, or the cast throws
        // ClassCastException.
        Object sourceCallback = this.second;
        switch (this.kind) {
            case 0:
                C_2 transformerInternal = (C_2) this.first;
                FrozenCollection.Builder input = (FrozenCollection.Builder) sourceCallback;
                transformerInternal.getClass();
                // The builder is built at this point, so the tracks it holds now are appended to
                // the result builder's a list.
                FrozenList assetLoaderInputTracks = input.build();
                androidx.media3.transformer.d_2 info = transformerInternal.d;
                String firstLabel = info.b;
                String secondLabel = info.c;
                B_2 transformer = ((B_2.b_2) transformerInternal.e).this$0;
                transformer.y.a.addAll(assetLoaderInputTracks);
                androidx.media3.transformer.t_2.a_2 resultBuilder = transformer.y;
                // Labels are copied only when present, so a null label leaves any value already in
                // the builder unchanged.
                if (firstLabel != null) {
                    resultBuilder.g = firstLabel;
                }
                if (secondLabel != null) {
                    resultBuilder.n = secondLabel;
                }

                // A is cleared on every path before the branch on E.
                transformer.A = null;
                int i = transformer.E;
                if (i == 1) {
                    transformer.E = 2;
                    androidx.media3.transformer.f_2 composition = transformer.C;
                    composition.getClass();
                    androidx.media3.transformer.E_2.a(composition, true, false);
                    transformer.B.getClass();
                    transformer.B.b();
                    throw null;
                } else if (i == 2) {
                    transformer.B = null;
                    transformer.E = 3;
                    long muxerDefault = MuxerWrapper.u;
                    throw null;
                } else if (i == 3) {
                    transformer.E = 4;
                    throw null;
                } else if (i == 5) {
                    // Values 5 and 6 each end in a static B_2 call; 6 first clears G and sets the
                    // builder's p to 1. Any unlisted value, such as 0 or 4, goes straight to
                    // B_2.b.
                    B_2.c(transformer);
                } else if (i == 6) {
                    transformer.G = null;
                    resultBuilder.p = 1;
                    B_2.b(transformer);
                } else {
                    B_2.b(transformer);
                }
                return;
            case 1:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.first;
                Context context = (Context) sourceCallback;
                initializer.getClass();
                Handler handler;
                // From API 28 the handler comes from ProfileInstallerInitializer.b_2.a with the
                // main looper; older releases construct a plain Handler on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
                } else {
                    Looper mainLooper = Looper.getMainLooper();
                    handler = new Handler(mainLooper);
                }
                // Delays by 5 s plus up to 1 s of random jitter.
                int delay = new Random().nextInt(Math.max(1000, 1));
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the total delay is
                // 5000 to 5999 ms; for example, a draw of 420 posts the task at 5420 ms.
                handler.postDelayed(new ProfileWriteTask(context), delay + 5000);
                return;
            case 2:
                MessageRelay.Endpoint endpoint = (MessageRelay.Endpoint) this.first;
                String message = (String) sourceCallback;
                endpoint.getClass();
                int sdkInt = DeviceInfo.sdkInt;
                // The message is delivered to the endpoint's target directly on the thread running
                // this task.
                endpoint.target.deliver(message);
                return;
            default:
                Callable<Object> callable = (Callable) this.first;
                PendingResult.Sink sink = (PendingResult.Sink) sourceCallback;
                try {
                    // The callable runs on the thread executing this task. Any Exception it
                    // throws, checked or unchecked, goes to fail instead of propagating out of
                    // run.
                    Object result = callable.call();
                    ((PendingResult.Forwarder) sink).this$0.complete(result);
                    return;
                } catch (Exception e2) {
                    ((PendingResult.Forwarder) sink).this$0.fail(e2);
                    return;
                }
        }
    }
}
