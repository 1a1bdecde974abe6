package app.callbacks2

import android.content.Context
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import d5.c_2
import d5.d_2

class ManageCallsIntroListener(
    private val activity: ManageProfileActivity
) : d_2.b_2 {

    override fun a(lastTarget: c_2) {
    }

    /**
     * Stores the intro as shown so it is not offered again; the preference name must match where
     * it is read.
     */
    override fun b() {
        activity.getSharedPreferences("OBRETIA_DIALER", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("manage_calls_intro", false)
            .apply()
    }
}
