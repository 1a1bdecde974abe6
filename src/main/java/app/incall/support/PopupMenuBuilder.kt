/*
 * Configures a popup menu for one call: applies the popup theme overlay, then adds one section
 * that RingerDialogAction fills for the given call id and activity.
 */
package app.incall.support

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

class PopupMenuBuilder(private val activity: MainCallActivity, private val callId: Int) : Function1<MaterialPopupMenuBuilder, Unit> {
    override fun invoke(builder: MaterialPopupMenuBuilder) {
        val builder_ = builder
        builder_.style = R.style.Base_ThemeOverlay_Popup_Style
        builder_.section { unnamed.RingerDialogAction(callId, 1, activity)(this) }
    }
}
