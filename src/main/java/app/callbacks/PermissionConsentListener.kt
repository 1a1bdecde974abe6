/*
 * One object serves three unrelated callbacks, and each one casts target to the type it needs. A
 * picked contact Uri triggers a READ_CONTACTS check for AssignContactsBackground, and a preference
 * click clears the cache through SettingsFragment. A loaded consent form is stored on
 * DialerActivityv2 and shown when consent is required. A target of the wrong type for the callback
 * being used throws ClassCastException.
 */
package app.callbacks

import android.net.Uri
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.karumi.dexter.Dexter
import com.google.android.ump.ConsentForm as ConsentPrompt
import com.google.android.ump.UserMessagingPlatform
import app.callbacks3.ConsentFormCallback

class PermissionConsentListener(private val target: Any) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, Preference.OnPreferenceClickListener, androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        target as AssignContactsBackground
        o as Uri

        // onSameThread makes Dexter deliver the permission result on the calling thread to
        // ContactPickerPermissionListener, which also receives the picked Uri.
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

    // ExoPlayer's own listener-event lambda that R8 merged here reaches its internals; left out (README).

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.clearCache(target as androidx.fragment.app.FragmentActivity, preference)
    }


    override fun onConsentFormLoadSuccess(consentForm: ConsentPrompt) {
        target as DialerActivityv2
        // The form is stored before the status check, so the activity keeps it even when it is not
        // shown now.
        target.consentForm = consentForm
        // status 2: consent required
        if (target.consentInformation.consentStatus == 2) {
            target.consentForm.show(target, ConsentFormCallback(target))
        }
    }
}
