/*
 * Dispatches a click by mode to answer an incoming call, open personalization from the dialer
 * drawer, request end-and-accept, or save a status from the status dialog. The untyped target is
 * cast by mode, so the pair must match.
 */
package app.incall.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.answering.InCallFragment as AnsweringFragment
import app.contactpicker.SetStatusDialog
import app.contactpicker.UpdateStatusCoroutine
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import kotlinx.coroutines.launch

// Handles clicks for several screens; mode selects which screen the target is
class StatusClickListener(private val fragment: Any, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> (fragment as InCallFragment).apply {
                // The full section is hidden and its flag cleared before answering, the same order
                // as the dismiss path.
                showFullLayout = false
                setFullLayoutVisible(false)
                listener?.onAnswer()
            }

            1 -> (fragment as DialerActivityv2).apply {
                closeDrawer()
                startActivity(Intent(this@apply, PersonalizeJoltActivity::class.java))
            }

            2 -> (fragment as AnsweringFragment).apply {
                listener?.onEndAccept()
            }

            else -> (fragment as SetStatusDialog).apply {
                setLoading(true)
                // Each empty field falls back to its own part of a default status independently;
                // for example, a typed emoji with empty text keeps that emoji and gets the default
                // text.
                val emoji = ui.emoji.text.toString().ifEmpty { CallStatus("\u26a1", "Click 'Update Status'").emoji }
                val status = ui.statusInput.text.toString().ifEmpty { CallStatus("\u26a1", "Click 'Update Status'").status }
                val data = CallStatus(emoji, status)

                // Loading is shown before launch; the update runs in the dialog's lifecycleScope
                // and is cancelled if the dialog is destroyed first.
                lifecycleScope.launch(block = UpdateStatusCoroutine(this@apply, data, null))
            }
        }
    }
}
