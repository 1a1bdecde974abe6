/*
 * Each invoke returns a new AvatarAdapter for ContactAvatarActivity. The adapter is wired to the
 * activity's contactsHelper and to a fresh AvatarStyleClickHandler as its click callback.
 */
package app.customization

import app.ui.adapters.AvatarAdapter
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity

class ContactAvatarHelperFactory(
    val activity: ContactAvatarActivity
) : Function0<Any> {
    override fun invoke(): Any {
        val callback = AvatarStyleClickHandler(activity)
        return AvatarAdapter(activity, activity.contactsHelper, callback)
    }
}
