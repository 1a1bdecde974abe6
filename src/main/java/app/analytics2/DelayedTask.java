/*
 * Base for delayed work on the main looper. Subclasses supply execute, schedule posts
 * scheduledTask to one handler shared by all instances, and cancel removes it again. lastPostTime
 * records the clock time of the latest post and is reset to 0 on cancel.
 */
package app.analytics2;

import android.os.Handler;

import com.google.android.gms.common.api.internal.Z_2;
import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.internal.measurement.zzdh;

public abstract class DelayedTask {
    public final AppContext context;
    public final Z_2 scheduledTask;
    public volatile long lastPostTime;
    public DelayedTask(AppContext appContext) {
        n_2.i(appContext);
        this.context = appContext ;
        this.scheduledTask = new Z_2(1, this,appContext);
    }

    public abstract void execute() ;
    public final void cancel() {
        this.lastPostTime = 0L;
        getHandler().removeCallbacks(this.scheduledTask);
    }

    public final void schedule(long j) {
        // Cancelling first keeps at most one post of scheduledTask pending, so a negative delay
        // only cancels.
        cancel();
        if (j >= 0) {
            this.lastPostTime = this.context.getClock().currentTimeMillis();
            if (!getHandler().postDelayed(this.scheduledTask, j)) {
                this.context.getLogger().error.log("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }



    public static volatile zzdh sharedHandler;
    public final Handler getHandler() {
        if (sharedHandler != null) {
            return sharedHandler;
        }
        Handler handler ;
        synchronized (DelayedTask.class) {
            // Checked again under the class lock so that concurrent first calls create a single
            // shared handler.
            if (sharedHandler == null) {
                sharedHandler = new zzdh(this.context.getContext().getMainLooper());
            }
            handler = sharedHandler;
        }
        return handler ;
    }
}
