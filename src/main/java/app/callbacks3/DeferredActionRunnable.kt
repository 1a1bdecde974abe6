/*
 * Runs one of two deferred jobs chosen by kind and casts the stored activity to the type that job
 * needs, so a mismatched pair throws ClassCastException. Kind 0 resolves the contact behind
 * ContactDetailActivity's contactId through its lookup key and stores it on the activity. On
 * success it hides the progress bar and renders the details on the UI thread. A missing contact or
 * any exception shows a not-found toast and finishes the activity. Any other kind just moves
 * PersonalizeJoltActivity to its next page.
 */
package app.callbacks3

import android.view.View
import android.widget.ProgressBar
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import app.ui.base.BaseActivity
import utils.AnalyticsEvent
import utils.ViewUtils as AppLog
import utils.showToast
import tc.ContactUtils

class DeferredActionRunnable(private val target: BaseActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activityContext = target as ContactDetailActivity
                val result = try {
                    AppLog.logEvent(AnalyticsEvent("contact_lookup_key"))
                    // The progress bar shows while the lookup runs.
                    activityContext.runOnUiThread {
                        activityContext.findViewById<ProgressBar>(R.id.rv_progress_bar)?.visibility = View.VISIBLE
                    }
                    // The first two values fill the two mimetype placeholders, for name and
                    // organization rows, and the third fills the lookup placeholder, in the same
                    // order as the query string below.
                    val selectionArgs: Array<String> = arrayOf(
                        "vnd.android.cursor.item/name",
                        "vnd.android.cursor.item/organization",
                        ContactUtils.getLookupKey(
                            activityContext,
                            activityContext.contactId.toString()
                        )
                    )
                    AppLog.log("Look up key > ${selectionArgs[2]}")
                    activityContext.contact =
                        activityContext.contactsHelper.findContact("(mimetype = ? OR mimetype = ?) AND lookup = ?", selectionArgs)
                    AppLog.log("Look up key contact > ${activityContext.contact}")
                    // A null result is not an exception, so this branch handles it directly and
                    // the failure check after the try does not fire. The progress bar is not
                    // hidden here because the activity is finishing.
                    if (activityContext.contact == null) {
                        AppLog.logEvent(AnalyticsEvent("contact_lookup_key_failed"))
                        activityContext.runOnUiThread {
                            showToast(activityContext, activityContext.getString(R.string.contact_not_found))
                        }
                        activityContext.finish()
                    } else {
                        AppLog.logEvent(AnalyticsEvent("contact_lookup_key_found"))
                        activityContext.runOnUiThread {
                            activityContext.findViewById<ProgressBar>(R.id.rv_progress_bar)?.visibility = View.GONE
                            activityContext.renderContactDetails()
                        }
                    }
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure(e)
                }
                // Reached only when something inside the try threw, including the lookup-key
                // helper or the contact query.
                if (result.exceptionOrNull() != null) {
                    activityContext.runOnUiThread {
                        showToast(activityContext, activityContext.getString(R.string.contact_not_found))
                    }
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
