/*
 * Handles three callbacks on one target: the contact picker result for
 * ContactAppWidgetConfigureActivity, a consent info update for DialerActivityv2, and a run that
 * marks a StateHolder completed. The picker result either finishes the activity or launches two
 * coroutines. One coroutine saves the widget's contact through the view model, and the other sends
 * the preview to AppWidgetManager.
 */
package app.callbacks

import android.app.Activity.RESULT_OK
import android.appwidget.AppWidgetManager
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.widget.ContactAppWidgetConfigureActivity
import utils.AnalyticsEvent
import utils.ViewUtils
import com.google.android.ump.ConsentInformation as ConsentStatusInfo
import contacts.Contact as ContactData
import app.viewmodel.AppWidgetViewModel as WidgetViewModel
import app.viewmodel.addUpdateWidget
import app.widget.contactSelected
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScope as OwnerScope
import state.StateHolder
import app.lifecycle.LifecycleScope
import java.util.ArrayList

class WidgetConsentListener(private val target: Any) :
    Runnable, ConsentStatusInfo.OnConsentInfoUpdateSuccessListener, androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        target as ContactAppWidgetConfigureActivity
        o as androidx.activity.result.ActivityResult

        // A result other than RESULT_OK, or an OK result whose list is missing or empty, finishes
        // the activity without saving anything.
        if (o.resultCode == RESULT_OK) {
            val data = o.data
            val selectedContacts =
                data?.getSerializableExtra("SELECTED_CONTACT") as ArrayList<*>?

            if (!selectedContacts.isNullOrEmpty()) {
                // Only the first selected contact is used, and any further selections are ignored.
                val contact = selectedContacts.first() as ContactData
                ViewUtils.log("Contact > $contact")

                ViewUtils.dispatch(AnalyticsEvent("WIDGET_ADDED"))
                //managing widget data
                val viewModel = target.viewModel as WidgetViewModel
                // The save runs in the view model's scope and the preview in the activity's scope;
                // they are launched separately, so nothing here makes the preview wait for the
                // save.
                CoroutineLauncher.launch(
                    LifecycleScope.of(viewModel),
                    null,
                    null,
                    { viewModel.addUpdateWidget(target.appWidgetId, contact.id) },
                    3
                )

                //sending widget preview to widget manager
                val appWidgetManager = AppWidgetManager.getInstance(target)

                CoroutineLauncher.launch(
                    OwnerScope.of(target),
                    null,
                    null,
                    { contactSelected(target, appWidgetManager) },
                    3
                )
            } else target.finish()
        } else target.finish()
    }

    // ExoPlayer's own is-playing listener lambda that R8 merged here reaches its package-private PlaybackInfo; left out (README).

    override fun onConsentInfoUpdateSuccess() {
        target as DialerActivityv2
        // A form is requested only when the consent information reports that one is available.
        if (target.consentInformation.isConsentFormAvailable) {
            target.requestConsentForm()
        }
    }

    override fun run() {
        (target as StateHolder).completed = true
    }
}
