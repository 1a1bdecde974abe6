/*
 * Supplies the TabsBackgroundBinding through delegation to a lambda, so each invoke inflates a new
 * binding from the activity's layoutInflater.
 */
package app.customization

import app.ui.binding.TabsBackgroundBinding
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity

class TabsBackgroundBinder(val activity: TabsBackgroundActivity) :
    Function0<TabsBackgroundBinding> by {
        TabsBackgroundBinding.inflate(activity.layoutInflater)
    }
