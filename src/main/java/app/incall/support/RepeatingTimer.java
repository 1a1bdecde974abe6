/*
 * Handler that runs tickAction on a fixed period and reschedules tickRunner before each run. tick
 * does nothing once running is false, and tickRunner and tickAction must be set before the first
 * tick.
 */
package app.incall.support;

import android.os.Handler;
import android.os.SystemClock;

public final class RepeatingTimer extends Handler {

  public long intervalMillis;
  public long nextTickTime;
  public Runnable tickAction;
  public boolean running;
  public TicketRunner tickRunner;

  public final class TicketRunner implements Runnable {

    @Override
    public final void run() {
      tick();
    }
  }

  public final void tick() {
    if (!running) {
      return;
    }
    long now = SystemClock.uptimeMillis();
    long next = nextTickTime;
    long interval = intervalMillis;
    // Skip ahead to the first tick time that is still in the future.
    do {
      // Example: with nextTickTime 1000, interval 200 and now 1450, next goes to 1200, then 1400,
      // then 1600, and 1600 is posted. intervalMillis must be positive, or the loop never ends.
      next += interval;
    } while (now >= next);
    postAtTime(tickRunner, next);
    nextTickTime = next;
    tickAction.run();
  }
}
