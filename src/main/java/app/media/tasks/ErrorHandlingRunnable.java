/*
 * Applies an export failure to the transformer reached through the internal's listener. When the
 * exception code is 7003 and E is 1 to 6, it clears B and A, resets the result builder, sets its p
 * to 6, calls B_2.a and stops there. Otherwise it merges input tracks and labels into the builder
 * and attaches the exception. It then builds the result, notifies listeners, optionally reports to
 * F, and finally sets E to 0.
 */
package app.media.tasks;

import androidx.media3.transformer.B_2;
import androidx.media3.transformer.C_2;
import androidx.media3.transformer.ExportException;

import collect.FrozenCollection;
import collect.FrozenList;
import mediautil.ListenerGroup;

// Reports an export failure to the transformer and its listeners.
public final class ErrorHandlingRunnable implements Runnable {

    public final C_2 instance;
    public final FrozenCollection.Builder input;
    public final ExportException exception;

    public ErrorHandlingRunnable(C_2 instance, FrozenCollection.Builder input, ExportException exceptionCopy) {
        this.instance = instance;
        this.input = input;
        this.exception = exceptionCopy;
    }

    @Override
    public final void run() {
        C_2 transformerInternal = this.instance;
        transformerInternal.getClass();
        FrozenCollection.Builder input = this.input;
        FrozenList assetLoaderInputTracks = input.build();
        ExportException exportExceptionCopy = this.exception;
        androidx.media3.transformer.d_2 info = transformerInternal.d;
        String firstLabel = info.b;
        String secondLabel = info.c;
        B_2.b_2 listener = (B_2.b_2) transformerInternal.e;
        listener.getClass();
        B_2 transformer = listener.this$0;
        // The short path needs both the code and an E value from 1 to 6. A 7003 code with E at 0
        // falls through to the full failure path.
        if (exportExceptionCopy.a == 7003) {
            int i = transformer.E;
            if (i == 5 || i == 6 || i == 1 || i == 2 || i == 3 || i == 4) {

                transformer.B = null;
                transformer.A = null;
                androidx.media3.transformer.t_2.a_2 resultBuilder = transformer.y;
                resultBuilder.b();
                resultBuilder.p = 6;
                B_2.a(transformer);
                return;
            }
        }

        transformer.y.a.addAll(assetLoaderInputTracks);
        androidx.media3.transformer.t_2.a_2 builder = transformer.y;
        if (firstLabel != null) {
            builder.g = firstLabel;
        }
        if (secondLabel != null) {
            builder.n = secondLabel;
        }
        // q is set before h() and a() run, so the built result carries the exception.
        builder.q = exportExceptionCopy;
        transformer.h();
        androidx.media3.transformer.t_2 resultFromBuilder = builder.a();

        TaskCallbacks callbackGroup = new TaskCallbacks(transformer, resultFromBuilder, exportExceptionCopy);
        ListenerGroup listeners = transformer.n;
        // The event is queued with -1 and flushed at once, so listeners receive b with the
        // composition, result and exception before F is told.
        listeners.queueEvent(-1, callbackGroup);
        listeners.flushEvents();

        if (transformer.d()) {
            ProgressReading progress = new ProgressReading();
            int type = transformer.f(progress);
            int i2 = -1;
            // i2 stays -1 unless f returns type 2; in that case the value f wrote into progress is
            // passed on.
            if (type == 2) {
                i2 = progress.value;
            }
            androidx.media3.transformer.o_2 observer = transformer.F;
            observer.getClass();
            observer.f(i2, exportExceptionCopy, resultFromBuilder);
        }

        // E is reset and A cleared only after listeners and F have received the result.
        transformer.E = 0;
        transformer.A = null;
    }
}
