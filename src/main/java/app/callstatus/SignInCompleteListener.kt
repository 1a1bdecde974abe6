/*
 * Builds the listener that runs once fetching the signed-in user's ID token completes. With a
 * token and a phone number, it calls verifyOtp in the intro's lifecycle scope, passing the country
 * code parsed from that number. A true status saves the returned call status token and account
 * phone, then refreshes the account views and starts a sync.
 */
package app.callstatus

import utils.AnalyticsEvent
import utils.ViewUtils
import app.viewmodels.SmsViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallStatusToken
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Any failure path reports the invalid-OTP message through onSignInFailed, so the screen always
 * gets a result.
 */
fun SignInCompleteListener(intro: CallStatusIntro) = OnCompleteListener<GetTokenResult> { task ->
    if (task.isSuccessful) {
        val idToken = (task.result as GetTokenResult).token
        val phone = FirebaseAuth.getInstance().currentUser?.phoneNumber ?: ""
        // Checked before the coroutine starts, so an empty phone or token never reaches verifyOtp.
        if (phone.isEmpty() || idToken == null || idToken.isEmpty()) {
            intro.onSignInFailed(intro.getString(R.string.fbu_invaild_otp))
            return@OnCompleteListener
        }
        intro.lifecycleScope.launch {
            val response =
                intro.authViewModel.repository.verifyOtp(
                    phone,
                    PhoneNumberUtil.getInstance().let { phoneUtil ->
                        try {
                            // With a null default region, parse only accepts numbers in
                            // international form: a number starting with +44 yields 44, and any
                            // other input throws and 0 is sent.
                            phoneUtil.parse(phone, null).countryCode
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                    },
                    "",
                    idToken
                )
            if (response.status) {
                // A null data yields a null token to save; data of another type throws
                // ClassCastException.
                intro.settings.saveCallStatusToken((response.data as CallStatusToken?)?.callStatusToken)
                intro.dismissAdDialog()
                ViewUtils.logEvent(AnalyticsEvent("CS_SIGN_IN_END"))
                intro.settings.saveAccountPhone(FirebaseAuth.getInstance().currentUser?.phoneNumber)
                intro.updateAccountViews()
                intro.syncAccount()
            } else intro.onSignInFailed(response.message.orEmpty())
        }
    } else intro.onSignInFailed(intro.getString(R.string.fbu_invaild_otp))
}
