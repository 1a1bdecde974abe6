/*
 * On a tap, stores the chosen style under contact_avatar in the default preferences, then makes
 * the style list rebind and shows the tip layout. apply updates the in-memory preferences at once
 * and writes to disk later.
 */
package app.customization

import app.ui.adapters.AvatarAdapter
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import utils.defaultPrefs

/** A tap on an avatar style saves it as the contact avatar style and redraws the list and sample. */
class AvatarStyleClickHandler(val activity: ContactAvatarActivity) : (String) -> Unit {
    override fun invoke(style: String) {
        defaultPrefs(activity).edit().putString("contact_avatar", style).apply()
        (activity.adapterLazy.value as AvatarAdapter).notifyDataSetChanged()
        activity.showTipLayout()
    }
}
