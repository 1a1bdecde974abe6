/*
 * Logs an analytics event named by prefixing each quick fix's type with "FIY_".
 */
package app.drive.tasks

import app.listeners.AnalyticsLogger

class QuickFixLogger : Function1<QuickFixItem, Unit> {

    override fun invoke(quickFix: QuickFixItem) {
        AnalyticsLogger.logEvent("FIY_" + quickFix.fixType)
        return Unit
    }
}
