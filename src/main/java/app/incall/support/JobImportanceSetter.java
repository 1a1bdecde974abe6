/*
 * Marks the job being built as important while the app is in the foreground.
 */
package app.incall.support;

import android.app.job.JobInfo;

public final class JobImportanceSetter {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
