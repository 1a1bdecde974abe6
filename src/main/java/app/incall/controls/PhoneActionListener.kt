package app.incall.controls

import android.app.Activity
import android.content.DialogInterface
import app.dialer.calls.AppUtils

/** The send-message / call list of a number: item 0 writes to [number], item 1 calls it. */
class PhoneActionListener(val activity: Activity, val number: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == 0) AppUtils.sendMessage(activity, number) else AppUtils.makeCall(activity, number)
    }
}
