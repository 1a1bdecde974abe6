/*
 * Flips the loaded contact's starred flag, saves the new value on a background task, and redraws
 * the star at once.
 */
package listeners

import android.view.View
import app.callbacks3.StarredUpdateTask
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.ViewUtils

/** The star button of the contact screen: adds the contact to the favourites or takes it off. */
class FavoriteClickListener(val activity: ContactDetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Before the contact has loaded there is nothing to toggle, so the click does nothing.
        val contact = activity.contact ?: return
        // Only 1 counts as starred: 1 becomes 0, and any other value becomes 1.
        contact.starred = if (contact.starred == 1) 0 else 1
        ViewUtils.runInBackground(StarredUpdateTask(activity, contact.starred))
        activity.renderFavorite()
    }
}
