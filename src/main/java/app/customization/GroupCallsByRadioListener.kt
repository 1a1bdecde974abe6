/*
 * Maps the checked radio button to a grouping mode string, saves it through
 * settings.setGroupCallsBy and then refreshes the recents list.
 */
package app.customization

import android.widget.RadioGroup
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy

class GroupCallsByRadioListener(
    val groupCallsBy: GroupCallsBy
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.by_contacts -> groupCallsBy.settings.setGroupCallsBy("GRP_BY_CONTACTS")
            R.id.by_date -> groupCallsBy.settings.setGroupCallsBy("GRP_BY_DATE")
            R.id.by_none -> groupCallsBy.settings.setGroupCallsBy("GRP_BY_NONE")
        }
        groupCallsBy.notifyRecentsUpdated()
    }
}
