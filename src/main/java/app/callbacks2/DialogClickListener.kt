/*
 * Each click casts the untyped target to the type its kind expects and runs that screen's action,
 * with every kind outside 0 to 3 handled as a contact selection sheet. Kind 1 works asynchronously
 * in the fragment's lifecycle scope. Kind 2 reads the current call from the InCallPresenter
 * singleton's call list and the ContactInfoCache, then opens the notes screen with the caller
 * details as extras. The other kinds act at once on the target, by finishing it, showing a dialog
 * or dismissing a sheet.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import com.zenvovo.phoneapp.modules.incallui.ContactInfoCache
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import app.dialer.dialogs.ProfileDialogLambda
import app.contacts.CallerInfo
import app.incall.support.CallerNameResolver
import app.incall.controls.InCallButtonsFragment
import app.contactpicker.ContactSelectionBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.AnalyticsEvent
import utils.logEvent
import kotlinx.coroutines.launch
import java.util.ArrayList

/** Click handler shared by several screens; [kind] selects the action. */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ManageProfileActivity).finish()
            1 -> {
                val fragment = target as NotesSearchFragment
                // The search screen's close action, launched in the fragment's scope so it is
                // cancelled with it: after a short pause the dialer reloads its contacts, or the
                // notes screen goes back.
                fragment.lifecycleScope.launch {
                    // The attach check, the delay and the host calls all run inside this try, so
                    // an Exception thrown from any of them is printed instead of leaving the
                    // coroutine. A CancellationException thrown by delay is also an Exception and
                    // ends up here.
                    try {
                        utils.ViewUtils.checkFragmentAttached(fragment)
                        kotlinx.coroutines.delay(300)
                        val host = fragment.activity
                        // Only these two host types react; any other host, or a null activity,
                        // lets the coroutine end without doing anything.
                        if (host is com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2) {
                            host.refreshContacts()
                        } else if (host is com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity) {
                            host.onBackPressed()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                val fragment = target as InCallButtonsFragment
                val call = InCallPresenter.getInstance().callList
                val details = call.getCurrentCall()
                // When the call list has no current call, the click does nothing.
                if (details != null) {
                    val callNumbers = ArrayList<CallerInfo>()
                    var callType = 1
                    val receivedNumbers: List<String>
                    // When the current call reports property 1, one CallerInfo is added for each
                    // child call id; otherwise a single one is added for the call itself. Both
                    // paths use an empty string when the cache has no name or the resolver returns
                    // no number.
                    if (details.hasProperty(1)) {
                        receivedNumbers = details.childCallIds
                        // Each child id is looked up with getCallById and asserted non-null with
                        // !!, so an id missing from the list throws NullPointerException. Example:
                        // two child ids give a two-element list in their id order.
                        receivedNumbers.forEach { number ->
                            val matchingContact =
                                ContactInfoCache.getInstance(fragment.context).getInfo(call.getCallById(number)!!.id)
                            callNumbers.add(
                                CallerInfo(
                                    name = matchingContact?.name ?: "",
                                    number = CallerNameResolver.getNumber(call.getCallById(number)!!.telecomCall) ?: "",
                                )
                            )
                        }
                    } else {
                        val matchingContact =
                            ContactInfoCache.getInstance(fragment.context).getInfo(details.id)
                        callNumbers.add(
                            CallerInfo(
                                name = matchingContact?.name ?: "",
                                number = CallerNameResolver.getNumber(details.telecomCall) ?: "",
                            )
                        )
                    }
                    // 1 = incoming, 2 = outgoing
                    if (!details.logState.isIncoming) callType = 2
                    logEvent(AnalyticsEvent("NR_ADD_NOTES_FROM_CALL"))
                    // The caller list goes in through the Serializable overload of putExtra.
                    // CALL_TIME is the current call's start time, and the intent is started from
                    // the fragment through also.
                    Intent(fragment.context, NotesActivity::class.java).apply {
                        putExtra("NOTE_ACTION", "NOTE_ADD")
                        putExtra("NOTE_FROM", "NOTE_FROM_CALL")
                        putExtra("CALL_TYPE", callType)
                        putExtra("CALL_TIME", details.getStartTime())
                        putExtra("CALL_NUMBER", callNumbers)
                    }.also(fragment::startActivity)
                }
            }

            3 -> {
                val activity = target as AudioRecorder
                // Unlike kind 3 of ChoiceClickListener, this always shows the dialog, with no
                // recording check. It is configured by ProfileDialogLambda kind 4 and cannot be
                // cancelled by back or an outside tap.
                val builder = AlertDialogBuilder(activity, 2132148731)
                builder.setCancelable(false)
                ProfileDialogLambda(activity, 4).invoke(builder)
                builder.create().show()
            }

            else -> {
                // The sheet is dismissed before its listener is told ForContact; with a null
                // listener, only the dismissal happens.
                val dialog = target as ContactSelectionBottomSheet
                dialog.dismiss()
                dialog.listener?.onSelected(ContactSelectionBottomSheet.SelectionType.ForContact)
            }
        }
    }
}
