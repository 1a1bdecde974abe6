/*
 * Factory for a PersonalizationMenuAdapter. Each item click builds a new ResultCallback from the
 * activity and 3, then passes it the item.
 */
package app.customization

import app.contacts.callbacks.ResultCallback
import app.ui.adapters.PersonalizationMenuAdapter
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity

class PersonalizeViewModelProvider(val activity: PersonalizeJoltActivity) : () -> Any {
    override fun invoke(): Any {
        return PersonalizationMenuAdapter { ResultCallback(activity, 3)(it) }
    }
}
