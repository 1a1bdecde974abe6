package app.frame

import app.frame.f_2

internal class CancelFrameCallback(
  private val frame: f_2,
  private val callback: Runnable,
) : Function1<Throwable?, Unit> {
  /**
   * Runs on completion or cancellation, whatever the cause, and removes the pending callback.
   */
  override operator fun invoke(p1: Throwable?) {
    frame.c.removeCallbacks(callback)
  }
}
