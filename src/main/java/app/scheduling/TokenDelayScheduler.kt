package app.scheduling

import androidx.work.RunnableScheduler as DelayedRunnableScheduler
import androidx.work.impl.StartStopToken as WorkToken
import androidx.work.impl.WorkLauncher as WorkCallbacks
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Schedules a delayed [Runnable] per [WorkToken] and keeps a mapping between them,
 * so that a scheduled [Runnable] can be cancelled again.
 */
internal class TokenDelayScheduler(runnableScheduler: DelayedRunnableScheduler,
                                   private val callbacks: WorkCallbacks) {
  /**
   * Set once in init from the constructor argument; cancel() must reach the same instance that
   * scheduled the Runnable.
   */
  private val scheduler: DelayedRunnableScheduler
  // Delay after which the scheduled work runs: 90 minutes.
  private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
  private val lock: Any = Any()

  /**
   * This is used to map [WorkTokens][WorkToken] to [Runnables][Runnable] so when a cancellation
   * occurs, we can remove the [Runnable] for the [WorkToken] from the [scheduler].
   */
  private val pendingRunnables: MutableMap<WorkToken, Runnable>

  /**
   * Removing under the lock first means a token cancelled twice finds null the second time and
   * skips the scheduler call.
   */
  fun cancel(token: WorkToken) {
    val runnable = synchronized(lock) {
      // The caller is canceling the Runnable, so no need to work later.
      pendingRunnables.remove(token)
    }
    if (runnable != null) {
      // Called outside the lock so scheduler work never runs while other threads wait on the map.
      scheduler.cancel(runnable)
    }
  }

  fun schedule(token: WorkToken) {
    val runnable = Runnable { callbacks.stopWork(token) }
    // Scheduling the same token again replaces its entry, so the earlier Runnable can no longer be
    // cancelled through this map.
    synchronized(lock) { pendingRunnables[token] = runnable }
    scheduler.scheduleWithDelay(timeoutMillis, runnable)
  }

  init {
    scheduler = runnableScheduler
    pendingRunnables = LinkedHashMap()
  }
}
