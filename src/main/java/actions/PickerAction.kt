/*
 * A menu-item callback that acts only when kind is 3, by calling the in-call activity's
 * onRemindMeClicked; any other kind does nothing.
 */
package actions

import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

/** A popup-menu item of the in-call screen; kind 3 lets the user pick when to be reminded of the caller. */
class PickerAction(private val activity: MainCallActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) activity.onRemindMeClicked()
    }
}
