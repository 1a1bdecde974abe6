package app.customization

import app.dao.NoteUiActionHandler
import app.ui.adapters.TitleAdapter
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import functions.Action0

/**
 * Builds the tabs list adapter with an action handler bound to this activity, mode 2.
 */
class TabsViewModelProvider(val activity: TabsActivity) : Action0 {
    override fun invoke(): Any {
        return TitleAdapter(NoteUiActionHandler(activity, 2))
    }
}
