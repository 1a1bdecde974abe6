/*
 * Passes the given entries to deleteLogs on the call DAO of the database instance obtained from
 * the viewmodel's Application; the import alias renames ManagedCall in this file only.
 */
package app.welvitro.viewmodel

import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import call.settings.ManagedCall as CallLogEntry

class DeleteLogsAction(
    private val viewmodel: ManageCallViewmodel,
    private val logs: List<CallLogEntry>
) {
    suspend operator fun invoke() {
        val db = WelviTroDb.getInstance(viewmodel.getApplication())
        db.getCallDao().deleteLogs(logs)
    }
}
