/*
 * Runs phone-number sign-in against Firebase Auth: a number built from the country picker and
 * input is sent to PhoneAuthProvider, and the callbacks created in onCreate move the screen
 * between the phone, loading and OTP layouts. A code typed by hand, a code from the registered SMS
 * receiver, or automatic verification each ends in signInWithCredential with a
 * VerificationResultListener. verificationId and resendToken are written only by onCodeSent and
 * read by verifyOtp and showPhoneVerification. resendTimer holds the single resend countdown, and
 * every path that drops it cancels it first.
 */
package com.zenvovo.phoneapp.modules.verification

import app.ui.base.BaseActivity
import databinding.ActivitySmsVerificationBinding
import utils.hideKeyboard
import utils.textValue
import utils.hide
import utils.show
import app.verification.ResendCountdownTimer
import app.verification.VerificationResultListener
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import com.google.firebase.auth.auth
import com.zenvovo.phoneapp.R

class SmsVerificationFirebase : BaseActivity() {

    lateinit var ui: ActivitySmsVerificationBinding

    /**
     * Starts as an empty string, which verifyOtp treats the same as null, so no code can be
     * checked until onCodeSent has run.
     */
    var verificationId: String? = ""
    lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

    var resendTimer: ResendCountdownTimer? = null

    lateinit var listener: MySMSBroadcastReceiver

    var resendToken: PhoneAuthProvider.ForceResendingToken? = null


    /**
     * Reuses a running countdown instead of stacking a second one, and disables resend while a new
     * countdown runs.
     */
    fun startResendCountdown() {
        // A countdown is already running: only show the resend row
        if (resendTimer != null) {
            ui.resendLayout.show()
            return
        }

        setResendEnabled(false)
        resendTimer?.cancel() //Always stop the old instance (if present)
        resendTimer = null //Clean the old instance (if any)

        // The timer is stored before start(), so any later call sees it and only shows the resend
        // row again.
        ResendCountdownTimer(this).run {
            resendTimer = this
            start()
        }
    }

    fun setResendEnabled(value: Boolean) {
        ui.resendLayout.show()
        ui.resendButton.isEnabled = value
    }

    /**
     * Example: country code 44 and input "12345" give "+4412345".
     */
    fun buildFullPhoneNumber(): String =
        "+${ui.countryPicker.selectedCountryCode}${ui.phoneNumber.textValue()}"

    /** Sends the verification code to the entered number; the callbacks take over from there. */
    fun showPhoneVerification() {
        showSendingCode(getString(R.string.sending_otp), buildFullPhoneNumber())
        val options = PhoneAuthOptions.newBuilder(Firebase.auth)
            .setPhoneNumber(buildFullPhoneNumber())
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(this)
            .setCallbacks(callbacks)
        // The first request has no token; after onCodeSent stores one, later requests pass it so
        // Firebase treats them as a resend.
        resendToken?.let { options.setForceResendingToken(it) }
        PhoneAuthProvider.verifyPhoneNumber(options.build())
    }

    fun showTimerStartedMsg(seconds: Long) {
        showTopMessage(getString(R.string.sms_verification_resend_otp_countdown, seconds))
    }

    fun hideLoading() {
        ui.loadingLayout.hide()
    }

    fun clearTopMessage() {
        ui.topMessage.text = null
        ui.topMessage.hide()
    }

    /**
     * Shows the loading layout with the given title and subtitle and hides every input layout, so
     * nothing can be entered while a request is in flight.
     */
    fun showSendingCode(title: String?, subtitle: String?) {
        clearTopMessage()
        ui.resendLayout.hide()
        ui.title.text = title
        ui.message.text = subtitle
        ui.phoneLayout.hide()
        ui.otpLayout.hide()
        ui.loadingLayout.show()
    }

    fun showTopMessage(text: String) {
        ui.topMessage.text = text
        ui.topMessage.show()
    }

    /**
     * Starting the countdown here means each way back to the OTP entry shows the resend row.
     */
    fun showOtpEntry() {
        clearTopMessage()
        startResendCountdown()
        ui.loadingLayout.hide()
        ui.phoneLayout.hide()
        ui.otpLayout.show()
    }

    /**
     * Called from the OTP view, the verify button and the SMS receiver, so all three go through
     * the same empty-verificationId check.
     */
    fun verifyOtp(otp: String) {
        if (verificationId.isNullOrEmpty()) {
            hideLoading()
            showOtpEntry()
            showTopMessage(getString(R.string.enter_an_otp_code_to_proceed))
            return
        }

        hideKeyboard()
        showSendingCode(
            title = getString(R.string.verifying_please_wait),
            subtitle = getString(R.string.do_not_close_or_lock_the_screen)
        )
        // The !! cannot fail here, because the check above returned on null.
        val credential = PhoneAuthProvider.getCredential(verificationId!!, otp)
        Firebase.auth.signInWithCredential(credential)
            .addOnCompleteListener(this, VerificationResultListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivitySmsVerificationBinding.inflate(layoutInflater)
        setContentView(ui.root)

        setupToolbar(ui.toolbarLayout.toolbar)

        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Instant or automatic verification supplies the credential directly, so sign-in
            // starts without the OTP entry step.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                Firebase.auth.signInWithCredential(credential)
                    .addOnCompleteListener(this@SmsVerificationFirebase, VerificationResultListener(this@SmsVerificationFirebase))
            }


            // Returns to phone entry and drops the timer, so the next code sent starts a fresh
            // countdown.
            override fun onVerificationFailed(e: FirebaseException) {
                e.printStackTrace()
                hideLoading()
                clearTopMessage()
                resendTimer?.cancel() //Always stop the old instance (if present)
                resendTimer = null //Clean the old instance (if any)

                ui.resendLayout.hide()
                ui.otpLayout.hide()
                ui.loadingLayout.hide()

                ui.phoneLayout.show()

                showTopMessage(getString(R.string.verification_failed_try_later___s, buildFullPhoneNumber()))
            }


            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken,
            ) {
                this@SmsVerificationFirebase.verificationId = verificationId
                resendToken = token
                // Starts listening for the incoming SMS; MySMSBroadcastReceiver, registered in
                // onResume, hands the code to verifyOtp.
                val client = SmsRetriever.getClient(this@SmsVerificationFirebase)
                val task = client.startSmsRetriever()
                task.addOnSuccessListener { }
                task.addOnFailureListener { }

                hideLoading()
                showOtpEntry()

                // showOtpEntry may have kept an older timer, so it is replaced here to give each
                // new code a full countdown.
                resendTimer?.cancel() //Always stop the old instance (if present)
                resendTimer = null //Clean the old instance (if any)
                startResendCountdown()

                //this would automatically open number keyboard, allowing user to input his verification code directly
                ui.otpView.requestFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            }
        }

        // The send button acts only while the resend button is enabled, so it follows the same
        // countdown gate as resend.
        ui.verifyPhoneButton.setOnClickListener { if (ui.resendButton.isEnabled) showPhoneVerification() }
        // Once the countdown has enabled it, resend sends a new code; before that it only reports the seconds left.
        ui.resendButton.setOnClickListener { if (ui.resendButton.isEnabled) showPhoneVerification() else resendTimer?.also { showTimerStartedMsg(it.timeInSecondsRemaining) } }

        // The OTP view takes six characters, and the completion listener below fires verifyOtp
        // once all six are entered.
        ui.otpView.itemCount = 6
        ui.phoneNumber.isEnabled = true
        ui.verifyOtpButton.isEnabled = true

        ui.otpView.setOtpCompletionListener { verifyOtp(it) }
        ui.verifyOtpButton.setOnClickListener { verifyOtp(ui.otpView.text?.toString() ?: "") }

        // Created in onCreate so the lateinit receiver exists before the first onResume registers
        // it.
        listener = MySMSBroadcastReceiver().also {
            it.otpListener = object : MySMSBroadcastReceiver.OtpReceivedListener {
                override fun onOtpReceived(otp: String) {
                    verifyOtp(otp)
                }
            }
        }
    }

    /**
     * Cancels the countdown so it stops ticking after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        resendTimer?.cancel() //Always stop the old instance (if present)
        resendTimer = null //Clean the old instance (if any)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; Android throws when asked to unregister a
        // receiver that is not registered.
        unregisterReceiver(listener)

    }

    override fun onResume() {
        super.onResume()
        // Requiring SmsRetriever.SEND_PERMISSION means only senders holding that permission can
        // deliver the retrieved-SMS broadcast, even though the receiver is exported.
        ContextCompat.registerReceiver(
            this,
            listener,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

    }


}
