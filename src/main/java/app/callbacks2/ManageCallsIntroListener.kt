/*
 * Clears the managed-calls intro flag in private shared preferences once the tap-target sequence
 * finishes.
 */
package app.callbacks2

import android.content.Context
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class ManageCallsIntroListener(
    private val activity: ManageProfileActivity
) : TapTargetSequence.Listener {

    /**
     * Cancelling or stepping does nothing, so only a completed sequence clears the flag.
     */
    override fun onSequenceCanceled(lastTarget: TapTarget) {
    }

    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
    }

    override fun onSequenceFinish() {
        // apply writes the change in the background without blocking the caller.
        activity.getSharedPreferences("OBRETIA_DIALER", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("manage_calls_intro", false)
            .apply()
    }
}
