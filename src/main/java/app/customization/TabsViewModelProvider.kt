/*
 * Factory for a TitleAdapter. Each item click opens the activity's setting dialog for the clicked
 * item's id.
 */
package app.customization

import app.ui.adapters.TitleAdapter
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity

class TabsViewModelProvider(val activity: TabsActivity) : () -> Any {
    override fun invoke(): Any {
        return TitleAdapter { activity.showSettingDialog(it.id) }
    }
}
