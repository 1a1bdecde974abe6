// Stand-in for androidx.hilt:hilt-work (WorkerAssistedFactory), which no registry here serves.
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/** Builds one worker type from WorkManager's context and parameters. */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters workerParameters);
}
