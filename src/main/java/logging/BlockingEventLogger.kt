/*
 * Wraps another logger so that calls to it run one at a time.
 */
package logging

import android.os.Bundle
import utils.EventLogger
import java.util.concurrent.TimeUnit

/** Logs through [logger] on the calling thread; [unit] is the unit its wait is counted in. */
class BlockingEventLogger(private val logger: EventLogger, val unit: TimeUnit) : EventLogger {
    override fun logEvent(params: Bundle) {
        // Locking on this instance serializes concurrent callers of the wrapped logger.
        synchronized(this) { logger.logEvent(params) }
    }
}
