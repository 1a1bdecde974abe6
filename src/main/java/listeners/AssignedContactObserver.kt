/*
 * Hands each new assignment for the contact to the activity and restarts its preview from it. A
 * null value or one with an empty type means nothing is assigned, and the preview then falls back
 * to the globally current call-screen config. kind is not read here.
 */
package listeners

import app.callscreen.CallScreenSettingsHolder
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * Follows the call screen assigned to the contact of a [ContactDetailActivity]: the activity keeps
 * it and previews it, or the app's current call screen when nothing is assigned.
 */
class AssignedContactObserver(val activity: ContactDetailActivity, val kind: Int) : (AssignedContacts?) -> Unit {
    override fun invoke(value: AssignedContacts?) {
        // Stored before the check, so a cleared assignment also reaches the activity as null.
        activity.assignedContact = value
        // An assignment with an empty type counts as unassigned, the same as null.
        if (value == null || value.type.isEmpty()) {
            val config = CallScreenSettingsHolder.CallScreenConfigProvider.getCurrentConfig()
            activity.startPreview(config.type, config.categoryName, config.mediaType, config.mediaPath)
        } else {
            activity.startPreview(value.type, value.categoryName, value.mediaType, value.mediaPath)
        }
    }
}
