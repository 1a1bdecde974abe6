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
        if (savedInstanceState != null) return
        val dialog = SetStatusDialog()
        dialog.callStatus = statusViewModel.callStatusLiveData.value
        dialog.onStatusUpdated = { status ->
            statusViewModel.updateStatus(status)
            finish()
        }
        dialog.show(supportFragmentManager, "set_status")
    }
}
