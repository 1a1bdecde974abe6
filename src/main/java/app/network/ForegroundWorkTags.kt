/*
 * Holds one logging tag, built by WorkManager's Logger.tagWithPrefix from
 * "WorkForegroundRunnable".
 */
package app.network

import androidx.work.Logger

object ForegroundWorkTags {
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
