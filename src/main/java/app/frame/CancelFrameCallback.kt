/*
 * Removes a posted runnable from its handler when invoked with any throwable or null, such as on
 * cancellation.
 */
package app.frame

import android.os.Handler

internal class CancelFrameCallback(
  private val frame: Handler,
  private val callback: Runnable,
) : Function1<Throwable?, Unit> {
  override operator fun invoke(p1: Throwable?) {
    frame.removeCallbacks(callback)
  }
}
