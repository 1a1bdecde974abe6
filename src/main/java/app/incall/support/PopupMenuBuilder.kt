package app.incall.support

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

class PopupMenuBuilder(private val activity: MainCallActivity, private val callId: Int) : Function1<k5.b_2, Unit> {
    override fun invoke(builder: k5.b_2) {
        val builder_ = builder
        builder_.a_5 = R.style.Base_ThemeOverlay_Popup_Style
        // The ringer action receives the call id captured when this builder was made.
        builder_.a(unnamed.RingerDialogAction(this.callId, 1, this.activity))
    }
}
