/*
 * Reacts to the consent form closing by asking the dialer screen to load a new form.
 */
package app.callbacks3

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

/** After the consent form closes, a fresh form is requested so it is ready if consent is asked again. */
class ConsentFormCallback(private val activity: DialerActivityv2) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        // A dismissal that carries an error requests a new form as well, because error is not
        // checked.
        activity.requestConsentForm()
    }
}
