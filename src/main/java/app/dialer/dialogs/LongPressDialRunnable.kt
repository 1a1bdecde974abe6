package app.dialer.dialogs

import android.content.Intent
import android.view.View
import app.calling.CallHelper
import utils.CollectionUtils
import app.helpers.TextHelper
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

/**
 * Long-press action for a dial pad key:
 * - `0` replaces the digit with `+`.
 * - `1`, when it is the only typed digit, calls through the default phone
 *   account or asks for one.
 * - any other key, when it is the only typed digit, calls its speed dial
 *   entry if that has a number.
 */
class LongPressDialRunnable(
    val fragment: DialerFragment,
    val view: View,
    val digit: Char
) : Runnable {

    override fun run() {
        if (digit == '0') {
            // The `0` typed on press is removed and replaced by `+`, so holding 0 adds one `+` and
            // no `0`.
            fragment.closeDialpadKey(view)
            fragment.insertDigit('+', view)
        } else {
            val number = CollectionUtils.digitValue(digit)
            // Speed dial and the `1` call only fire when the held key is the only typed character;
            // otherwise the typed digit stays.
            if (TextHelper.text(fragment.binding.dialedNumber).length == 1) {
                if (number != 1) {
                    val speedDial = fragment.speedDials.firstOrNull { it.series == number }
                    if (speedDial == null || !speedDial.hasANumber()) {
                        return
                    }
                    // The contact search is reset to an empty query before the call is placed.
                    fragment.viewModel.searchContact("", true)
                    fragment.activity?.let {
                        CallHelper.placeCall(it, speedDial.number)
                    }
                } else {
                    fragment.viewModel.searchContact("", true)
                    // With no default account, the user is asked, and ResultCallback kind 0 places
                    // the call once one is chosen.
                    val handle = CallHelper.phoneAccount(fragment.requireContext()).defaultAccount(null)
                    if (handle != null) {
                        fragment.startVoicemailCall(handle)
                    } else {
                        fragment.activity?.let {
                            CallHelper.selectPhoneAccount(it, Intent(), "", ResultCallback(fragment, 0))
                        }
                    }
                }
                // Release and clear also run on the 1 path, whether or not an account was found,
                // so the dialer returns to empty.
                fragment.stopDialpadTone(digit)
                fragment.closeDialpadKey(view)
            }
        }
    }
}
