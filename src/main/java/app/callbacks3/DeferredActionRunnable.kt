package app.callbacks3

import N3.UiActionRunnable
import com.facebook.internal.l_2
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import app.ui.base.BaseActivity
import utils.AnalyticsEvent
import utils.ViewUtils as AppLog
import r9.UiUpdateRunnable
import tc.ContactUtils

/**
 * kind 0 resolves a contact by lookup key; any other kind advances a personalize page.
 */
class DeferredActionRunnable(private val target: BaseActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activityContext = target as ContactDetailActivity
                val result = try {
                    AppLog.logEvent(AnalyticsEvent("contact_lookup_key"))
                    activityContext.runOnUiThread(
                        UiUpdateRunnable(activityContext, 1)
                    )
                    // First two values fill the mimetype placeholders; the third is the lookup key
                    // matched against lookup.
                    val selectionArgs: Array<String> = arrayOf(
                        "vnd.android.cursor.item/name",
                        "vnd.android.cursor.item/organization",
                        ContactUtils.getLookupKey(
                            activityContext,
                            activityContext.contactId.toString()
                        )
                    )
                    AppLog.log("Look up key > ${selectionArgs[2]}")
                    // Runs on the calling thread; UI work is posted with runOnUiThread.
                    activityContext.assignedContact =
                        activityContext.contactsHelper.findContact("(mimetype = ? OR mimetype = ?) AND lookup = ?", selectionArgs)
                    AppLog.log("Look up key contact > ${activityContext.assignedContact}")
                    if (activityContext.assignedContact == null) {
                        AppLog.logEvent(AnalyticsEvent("contact_lookup_key_failed"))
                        activityContext.runOnUiThread(
                            UiActionRunnable(activityContext, 2)
                        )
                        // With no matching contact the activity closes after posting the failure
                        // UI.
                        activityContext.finish()
                    } else {
                        AppLog.logEvent(AnalyticsEvent("contact_lookup_key_found"))
                        activityContext.runOnUiThread(
                            l_2(activityContext, 3)
                        )
                    }
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure(e)
                }
                // A thrown exception shows a separate failure UI and also finishes the activity,
                // so the screen never stays without a contact.
                if (result.exceptionOrNull() != null) {
                    activityContext.runOnUiThread(
                        LookupFailedRunnable(activityContext)
                    )
                    activityContext.finish()
                }
            }
            else -> {
                val activityContext = target as PersonalizeJoltActivity
                activityContext.showNextPage()
            }
        }
    }
}
