/*
 * A Java bridge: QUEUE exposes the event queue class, and flushAndWait passes a reason typed as
 * Object on to AppEventQueue.
 */
package app.lifecycle;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;

/**
 * The Facebook SDK's event queue and flush reasons are Kotlin-internal, so Kotlin code cannot name
 * them; Java can. DeferredAction reaches them through here.
 */
final class AppEventsFlush {
  static final Class<?> QUEUE = AppEventQueue.class;

  private AppEventsFlush() {}

  /** Sends the queued events now, on the calling thread. */
  static void flushAndWait(Object reason) {
    // A reason that is not a FlushReason throws ClassCastException here.
    AppEventQueue.flushAndWait((FlushReason) reason);
  }
}
