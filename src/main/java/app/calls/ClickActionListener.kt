/*
 * Click listener whose kind picks the handling and the expected target type. Kind 0 replaces
 * OnlyDialerActivity with DialerActivityv2. Kind 1 closes a recorder fragment's controller. Kind 2
 * opens the notes screen to add a note for the current call, with caller details attached. Kind 3
 * opens this app's Play Store page. Other kinds log an event and dismiss a bottom sheet. A target
 * that does not match its kind throws ClassCastException on click.
 */
package app.calls

import android.content.Intent
import android.net.Uri
import android.view.View
import biz.obretia.callingtunes.modules.dialer.activities.OnlyDialerActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.incallui.AppDatabase
import com.zenvovo.phoneapp.modules.incallui.CallList
import com.zenvovo.phoneapp.ui.activities.DownloadFromPlayStoreActivity
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import app.ui.binding.CallButtonsBinding
import app.contacts.CallerInfo
import app.incall.support.CallerNameResolver
import app.contactpicker.ReviewSheet as PromptBottomSheet
import app.dialer.ui.RecorderFragment
import utils.AnalyticsEvent
import utils.logEvent
import utils.showToast
import java.util.ArrayList

class ClickActionListener(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The new screen is started before this one finishes, so back navigation does not
            // return to OnlyDialerActivity.
            0 ->
                (target as OnlyDialerActivity).let { activity ->
                    // START ACTIVITY
                    activity.startActivity(Intent(activity, DialerActivityv2::class.java))
                    // FINISH ACTIVITY
                    activity.finish()
                }
            1 ->
                (target as RecorderFragment).let {
                    it.controller().close()
                }

            // When CallList has no current call, the click does nothing.
            2 ->
                (target as CallButtonsBinding).let { callButtonsBinding ->
                    CallList.instance
                        .let { callListComponent ->
                            callListComponent.getCurrentCall()?.let { callWrapper ->
                                val params = ArrayList<CallerInfo>()
                                // When the call reports property 1, one entry is built for each
                                // child call id. Otherwise a single entry is built for the call
                                // itself.
                                if (callWrapper.hasProperty(1)) {
                                    for (childId in callWrapper.childCallIds) {
                                        // Children with no stored info are skipped by continue, so
                                        // the list can be shorter than the child count, or empty.
                                        val info =
                                            AppDatabase
                                                .getInstance(callButtonsBinding.root.context)
                                                .getInfo(callListComponent.getCallById(childId)?.id)
                                                ?: continue
                                        // A null stored name becomes an empty string, and so does
                                        // a number that formatNumber returns as null.
                                        params.add(
                                            CallerInfo(
                                                name = info.name ?: "",
                                                number = CallerNameResolver.formatNumber(
                                                    callListComponent.getCallById(childId)?.number,
                                                ) ?: "",
                                            ),
                                        )
                                    }
                                } else {
                                    // Unlike the child loop, missing info here still adds an
                                    // entry, with an empty name.
                                    val info =
                                        AppDatabase
                                            .getInstance(callButtonsBinding.root.context)
                                            .getInfo(callWrapper.id)
                                    params.add(
                                        CallerInfo(
                                            name = info?.name ?: "",
                                            number = CallerNameResolver.formatNumber(callWrapper.number) ?: "",
                                        ),
                                    )
                                }
                                (if (callWrapper.logState.isIncoming) 1 else 2).let { callType ->
                                    logEvent(AnalyticsEvent("NR_ADD_NOTES_FROM_CALL"))
                                    // The analytics event is logged before the notes screen is
                                    // started.
                                    Intent(callButtonsBinding.root.context, NotesActivity::class.java)
                                        .apply {
                                            putExtra("NOTE_ACTION", "NOTE_ADD")
                                            putExtra("NOTE_FROM", "NOTE_FROM_CALL")
                                            // 1 when the call's log state is incoming, 2
                                            // otherwise.
                                            putExtra("CALL_TYPE", callType)
                                            putExtra("CALL_TIME", callWrapper.getStartTime())
                                            // The whole caller list goes in as one extra, even
                                            // when it holds several child calls.
                                            putExtra("CALL_NUMBER", params)
                                        }.let(callButtonsBinding.root.context::startActivity)
                                }
                            }
                        }
                }

            3 -> {
                val activity = target as DownloadFromPlayStoreActivity
                // If starting the VIEW intent throws, for example because no app can handle it,
                // the trace is printed and a toast is shown instead.
                try {
                    "http://play.google.com/store/apps/details?id=${activity.packageName}"
                        .let { str ->
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(str),
                            )
                        }.let(activity::startActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast(activity, activity.getString(2132084640))
                }
            }

            else ->
                (target as PromptBottomSheet).let {
                    // The event is logged before the sheet is dismissed.
                    logEvent(AnalyticsEvent("NEGATIVE_LATER_CLICKED"))
                    it.dismiss()
                }
        }
    }
}
