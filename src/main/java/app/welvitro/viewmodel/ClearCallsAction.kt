/*
 * Calls clearAll on the call DAO of the database instance obtained from the viewmodel's
 * Application.
 */
package app.welvitro.viewmodel

import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb

class ClearCallsAction(private val viewmodel: ManageCallViewmodel) {
    suspend operator fun invoke() {
        val db = WelviTroDb.getInstance(viewmodel.getApplication())
        db.getCallDao().clearAll()
    }
}
