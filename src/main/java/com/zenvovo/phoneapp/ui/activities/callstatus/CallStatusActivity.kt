/*
 * Shows SetStatusDialog under the tag "set_status" with the current status. When the dialog
 * reports a new status, it is saved through CallConfigViewModel and the screen closes. On
 * recreation the dialog the fragment manager restored gets its callback again, since a lambda
 * field does not survive recreation, and nothing new is shown.
 */
package com.zenvovo.phoneapp.ui.activities.callstatus

import android.os.Bundle
import androidx.activity.viewModels
import app.callstatus.CallStatusActivityBase
import app.contactpicker.SetStatusDialog
import app.viewmodel.CallConfigViewModel

/**
 * Lets the signed-in user change their call status: opens the set-status sheet with the current
 * status and closes once a new one is saved.
 */
class CallStatusActivity : CallStatusActivityBase() {

    private val statusViewModel: CallConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restored = supportFragmentManager.findFragmentByTag("set_status") as? SetStatusDialog
        val dialog = restored ?: SetStatusDialog()
        dialog.onStatusUpdated = { status ->
            statusViewModel.updateStatus(status)
            finish()
        }
        if (savedInstanceState != null) return
        dialog.callStatus = statusViewModel.callStatusLiveData.value
        dialog.show(supportFragmentManager, "set_status")
    }
}
