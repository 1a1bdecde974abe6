/*
 * Logs a CS_MIGRATION_CLOSE analytics event whenever the dialog callback is invoked, ignoring the
 * dialog.
 */
package app.di

import android.content.DialogInterface
import utils.AnalyticsEvent
import utils.ViewUtils

class CsMigrationCloseHandler : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        ViewUtils.logEvent(AnalyticsEvent("CS_MIGRATION_CLOSE"))
    }
}
