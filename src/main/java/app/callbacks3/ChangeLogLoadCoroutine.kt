/*
 * Fetches the web service change log after hiding the loading indicator, then looks for the entry
 * whose version code equals the available update's version code. If an entry matches, it shows a
 * cancelable message dialog whose positive button starts the in-app update through
 * UpdateDialogListener. If none matches but update info exists, it logs an analytics event and
 * starts the update at once.
 */
package app.callbacks3

import com.zenvovo.phoneapp.R
import utils.AnalyticsEvent
import utils.trackEvent
import com.google.android.play.core.appupdate.AppUpdateInfo as PurchaseResult

import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import app.contactpicker.MessageDialogFragment

class ChangeLogLoadCoroutine(
    private val versionInfo: PurchaseResult?,
    private val activity: DialerActivityv2
) {

    suspend operator fun invoke() {
        try {
            // With no update info the code falls back to -99, so only a log entry with versionCode
            // -99 could match; otherwise nothing happens because the fallback branch also needs
            // versionInfo.
            val currentVersion = versionInfo?.availableVersionCode() ?: -99
            activity.hideLoading()
            val viewModel = activity.contactsViewModel
            val changeLogs = viewModel.appWebserviceRepo.getChangeLog()
            activity.refreshBackup()
            val currentChangeLogs = changeLogs.firstOrNull { it.versionCode == currentVersion }

            currentChangeLogs?.let {
                val d = MessageDialogFragment().apply {
                    titleText = it.title
                    messageText = it.changes
                    positiveText = this@ChangeLogLoadCoroutine.activity.getString(R.string.btn_update)
                    cancelable = true
                    listener = UpdateDialogListener(versionInfo, this@ChangeLogLoadCoroutine.activity)
                }
                val fm = activity.supportFragmentManager
                d.show(fm, "updateDialog")
            } ?: versionInfo?.let {
                trackEvent(AnalyticsEvent("UPDATE_FROM_AUTO"))
                DialerActivityv2.requestInAppUpdate(versionInfo, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

    /**
     * Starts the in-app update when the dialog's positive button is pressed, but only if update
     * info is present.
     */
    class UpdateDialogListener(
        private val versionInfo: PurchaseResult?,
        private val activity: DialerActivityv2
    ) :
        MessageDialogFragment.DialogListener {
        override fun onPositiveClicked() {
            versionInfo?.let {
                trackEvent(AnalyticsEvent("UPDATE_FROM_DIALOG"))
                DialerActivityv2.requestInAppUpdate(versionInfo, activity)
            }
        }

        /**
         * Dismissing the dialog takes no action.
         */
        override fun onNegativeClickedClicked() {

        }

    }

}
