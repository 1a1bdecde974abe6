/*
 * On a long press, empties the dialer fragment's number field and tells the fragment the dialed
 * code is now empty.
 */
package app.dialer.dialogs

import android.view.View
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

class ClearLongClickListener(private val fragment: DialerFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        fragment.binding.dialedNumber.setText(null)
        fragment.dialCode("")
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
