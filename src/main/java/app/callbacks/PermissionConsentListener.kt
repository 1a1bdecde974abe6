package app.callbacks

import android.net.Uri
import androidx.preference.Preference
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.w_2
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.karumi.dexter.Dexter
import consent.ConsentPrompt
import consent.PromptLoadListener
import events.ListenerRegistry
import app.callbacks3.ConsentFormCallback

class PermissionConsentListener(private val target: Any) :
    ListenerRegistry.Callback, PromptLoadListener, Preference.e_2, androidx.activity.result.b_2<Any?> {

    /**
     * o is the picked Uri. READ_CONTACTS is checked first, and the listener gets both the Uri and
     * the activity. With onSameThread, Dexter reports the result on the calling thread.
     */
    override fun c(o: Any?) {
        target as AssignContactsBackground
        o as Uri

        Dexter.withContext(target)
            .withPermission(
                android.Manifest.permission.READ_CONTACTS
            )
            .withListener(
                AssignContactsBackground.ContactPickerPermissionListener(
                    o,
                    target
                )
            )
            .onSameThread()
            .check()
    }

    override fun invoke(o: Any?) {
        target as i_2
        (o as w_2.c_2).O(target)
    }

    override fun f(preference: Preference): Boolean {
        return SettingsFragment.clearCache(target as androidx.fragment.app.s_2, preference)
    }


    /**
     * The form is stored even when it is not shown, so it can still be used later.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentPrompt) {
        target as DialerActivityv2
        target.consentForm = consentForm
        // status 2: consent required
        if (target.consentInformation.consentStatus == 2) {
            target.consentForm.show(target, ConsentFormCallback(target))
        }
    }
}
