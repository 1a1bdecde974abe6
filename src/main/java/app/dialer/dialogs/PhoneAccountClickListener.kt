/*
 * A click listener that starts the dialer fragment's purchase flow for the first phone account
 * handle and shows an error toast if that fails.
 */
package app.dialer.dialogs

import android.telecom.PhoneAccountHandle
import android.view.View
import utils.ViewUtils
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

class PhoneAccountClickListener(
    val fragment: DialerFragment,
    val phoneHandles: ArrayList<PhoneAccountHandle>
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            // Index 0 is the first account. An empty list throws IndexOutOfBoundsException, which
            // the catch turns into the toast.
            fragment.startPurchaseFlowForHandle(phoneHandles[0])
        } catch (e: Exception) {
            e.printStackTrace()
            // The toast is skipped when the fragment is no longer attached to an activity.
            fragment.activity?.let {
                ViewUtils.showToast(it, fragment.getString(2132084642))
            }
        }
    }
}
