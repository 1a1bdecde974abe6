package app.customization

import app.contacts.callbacks.ActivityCallback
import app.ui.adapters.PersonalizationMenuAdapter
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import functions.Action0

/**
 * Supplies the personalization menu adapter, wiring its callback to this activity with mode 3.
 */
class PersonalizeViewModelProvider(val activity: PersonalizeJoltActivity) : Action0 {
    override fun invoke(): Any {
        return PersonalizationMenuAdapter(ActivityCallback(activity, 3))
    }
}
