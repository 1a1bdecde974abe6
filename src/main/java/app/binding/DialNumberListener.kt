/*
 * Calls the number at the tapped dialog index, so numbers must follow the dialog's item order. A
 * detached fragment makes the tap a no-op.
 */
package app.binding

import android.content.DialogInterface
import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment

class DialNumberListener(
    val fragment: FavouritesFragment,
    val numbers: Array<String>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = fragment.activity ?: return
        activity.let {
            AppUtils.makeCall(it, numbers[which])
        }
    }
}
