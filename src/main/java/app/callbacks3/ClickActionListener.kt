/*
 * Acts as one View.OnClickListener for six screens. kind picks the branch, and owner is cast to
 * the screen that branch expects, so a mismatched pair throws ClassCastException on the click. The
 * clicked view is never read. Two picker branches put the selection into a result Intent with
 * RESULT_OK and finish. The others call into the screen, open an audio route screen or cancel a
 * bottom sheet, and every kind beyond 0 to 4 reaches the bottom-sheet branch.
 */
package app.callbacks3

import android.app.Activity
import android.content.Intent
import android.telecom.CallAudioState
import android.view.View
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import contacts.Contact
import app.incall.controls.CallButtonsPresenter as CallButtonPresenter
import app.incall.controls.DialpadFragment2
import app.incall.support.Logger
import pexels.video.Video
import app.contactpicker.ContactSelectionBottomSheet
import utils.showToast

class ClickActionListener(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner as ContactDetailActivity
                // Any exception from showAssignOptions is printed, captured as a failed Result and
                // shown as the generic error toast. With a null contact nothing happens and no
                // toast appears.
                val result = try {
                    if (owner.contact != null) {
                        owner.showAssignOptions()
                    }
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
                if (result.exceptionOrNull() != null) {
                    owner.showToast(owner.getString(R.string.error))
                }
            }
            1 -> {
                owner as DialpadFragment2
                // Nothing runs unless the fragment reports button 0 as enabled.
                if (owner.isButtonEnabled(0)) {
                    // presenter is cast before logging, so a presenter of another type throws
                    // here.
                    val presenter = owner.presenter as CallButtonPresenter
                    Logger.log(
                        owner,
                        "onAudioButtonClicked: " + CallAudioState.audioRouteToString(AudioModeProvider.instance.audioRoute)
                    )
                    // When route 2 is supported, a separate route activity starts in a new task;
                    // otherwise the presenter toggles the route directly.
                    if (owner.supportsAudioRoute(2)) {
                        val intent = Intent(owner.requireContext(), AudioRouteActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        owner.startActivity(intent)
                    } else {
                        presenter.toggleAudioRoute()
                    }
                }
            }
            2 -> {
                owner as PexelVideoPicker
                // With a null selection adapter the click does nothing and the picker stays open.
                owner.selectionAdapter?.let { adapter ->
                    val selectedItems = adapter.selectedPositions
                    // Builds one Video for each entry in the selection map, using each key as an
                    // index into adapter.images. Every entry is taken, whatever its stored value;
                    // for example, keys 3 and 7 yield images[3] and images[7], in the map's order.
                    val selectedVideos: MutableList<Video> =
                        MutableList(selectedItems.size()) { i ->
                            val key = selectedItems.keyAt(i)
                            selectedItems.valueAt(i)
                            adapter.images[key] as Video
                        }

                    // Each selected video's details are saved through searchHelper before the
                    // result is set.
                    selectedVideos.map { video ->
                        owner.searchHelper.saveVideoDetails(video)
                    }
                    owner.setResult(
                        Activity.RESULT_OK, Intent().putExtra(
                            "VIDEOS_LIST",
                            ArrayList(selectedVideos)
                        )
                    )
                    owner.finish()
                }
            }
            3 -> {
                owner as ContactPickerActivity
                val selectedContactList = ArrayList<Contact>()
                val mDeselectedContactList = ArrayList<Contact>()

                // Each selection entry is keyed by contact id. True entries go to the selected
                // list, false entries to the deselected list, and ids missing from allContacts are
                // dropped; for example, {5: true, 9: false} returns contact 5 as selected and
                // contact 9 as deselected. Both lists are returned even when empty.
                val selectedItem = owner.adapter.selected
                for (i in 0 until selectedItem.size()) {
                    val key = selectedItem.keyAt(i)
                    val obj = selectedItem.valueAt(i)
                    // With duplicate ids in allContacts, only the first match is used.
                    val contactsToReturn = owner.allContacts.firstOrNull { it.id == key }
                    contactsToReturn?.run {
                        if (obj) {
                            selectedContactList.add(this)
                        } else {
                            mDeselectedContactList.add(this)
                        }
                    }
                }
                owner.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("SELECTED_CONTACT", selectedContactList)
                        .putExtra("DE_SELECTED_CONTACT", mDeselectedContactList)
                )
                owner.finish()
            }
            4 -> {
                (owner as ActVideoTrimmer).togglePlayback()
            }
            else -> {
                owner as ContactSelectionBottomSheet
                // The sheet's dialog is cancelled before the listener receives ForAll; a null
                // dialog or listener skips its step.
                owner.dialog?.cancel()
                owner.listener?.onSelected(ContactSelectionBottomSheet.SelectionType.ForAll)
            }
        }

    }
}
