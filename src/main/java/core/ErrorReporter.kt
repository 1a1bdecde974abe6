/*
 * A stateless singleton; getInstance() and instance() both hand back the object itself, for Java
 * callers used to either style.
 */
package core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import utils.ViewUtils

/** Reports caught errors to Crashlytics (non-fatal) and the log. */
object ErrorReporter {

    @JvmStatic
    fun getInstance(): ErrorReporter = this

    @JvmStatic
    fun instance(): ErrorReporter = this

    @JvmStatic
    fun report(error: Throwable) = recordException(error)

    @JvmStatic
    fun report(message: String, error: Throwable) {
        // The message only goes to ViewUtils.logError; Crashlytics receives the throwable alone,
        // recorded as non-fatal.
        ViewUtils.logError(message)
        recordException(error)
    }

    @JvmStatic
    fun recordException(error: Throwable) = FirebaseCrashlytics.getInstance().recordException(error)
}
