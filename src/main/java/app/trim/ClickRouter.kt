/*
 * One click listener shared by two screens: kind 0 toggles recording on an AudioRecorder, and any
 * other kind dismisses a ContactSelectionBottomSheet.
 */
package app.trim

import android.view.View
import app.contactpicker.ContactSelectionBottomSheet
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder

class ClickRouter(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A target that doesn't match its kind fails the cast with ClassCastException.
        when (kind) {
            0 -> {
                val r = target as AudioRecorder
                if (r.isRecording) r.stopRecording() else r.startRecording()
            }
            else -> (target as ContactSelectionBottomSheet).dismiss()
        }
    }
}
