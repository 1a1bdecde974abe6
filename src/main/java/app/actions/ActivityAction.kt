/*
 * A dialog button callback that acts only for code 3. It casts the activity to DialerActivityv2
 * and navigates its NavController to the blockedNumbersFragment destination; any other code does
 * nothing.
 */
package app.actions

import android.content.DialogInterface
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

/** A dialog button's action on an activity; code 3: the dialer's "edit suggestions" goes to the favourites tab. */
class ActivityAction(private val activity: Any, private val code: Int) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        if (code == 3) (activity as DialerActivityv2).getNavController().navigate(R.id.blockedNumbersFragment)
    }
}
