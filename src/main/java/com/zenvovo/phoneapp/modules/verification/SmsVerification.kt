/*
 * Runs a two-step phone check: the user enters a number, and the code sent to it by SMS is
 * checked. sendOtp and verifyOtp each show a loading view, call the view model's repository in
 * lifecycleScope, then switch between the phone, OTP and loading layouts based on response.status.
 * A code reaches verifyOtp either from the OTP view or from the SMS broadcast receiver. That
 * receiver is registered only between onResume and onPause. One shared CountDownTimer gates the
 * resend button for 60 seconds and is cancelled in onDestroy.
 */
package com.zenvovo.phoneapp.modules.verification

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zenvovo.phoneapp.R
import app.ui.binding.SmsVerificationBinding
import utils.getRawText
import utils.hideKeyboard
import kotlinx.coroutines.launch
import app.viewmodels.SmsViewModel
import utils.ViewUtils

class SmsVerification : BaseActivity() {

    companion object {
        const val NO_ERROR = 0
    }

    /**
     * Lazily provides the view model whose repository performs both network calls.
     */
    private val viewModel by viewModels<SmsViewModel>()
    /**
     * Created in onCreate, so it exists before onResume first registers it.
     */
    private lateinit var listener: MySMSBroadcastReceiver
    /**
     * Assigned in onCreate, so every view helper below needs onCreate to have run first.
     */
    lateinit var ui: SmsVerificationBinding

    private var countDownTimer: CountDownTimer? = null

    private fun clearTopMessage() {
        ui.topMessage.text = null
        ViewUtils.hide(ui.topMessage)
    }

    fun showTopMessage(text: String) {
        ui.topMessage.text = text
        ViewUtils.show(ui.topMessage)
    }

    private val countryCode = 91

    private fun fullPhoneNumber(): String {
        // Prefixes "+" and countryCode to the field's raw text, so the raw text "12345" gives
        // "+9112345".
        return "+${countryCode}${ui.phoneNumber.getRawText()}"
    }

    /**
     * Arguments are used by position: the first goes to the progress message view, the second to
     * the status view.
     */
    private fun showLoadingState(topMessage: String, progressMessage: String) {
        clearTopMessage()

        // Hide everything specific to the OTP input step
        ViewUtils.hide(ui.resendLayout)

        // Now, update and show what's needed for the loading state
        ui.textViewProgressMessage.text = topMessage
        ui.textViewProgressStatus.text = progressMessage

        ViewUtils.hide(ui.phoneLayout)
        ViewUtils.hide(ui.otpLayout)

        // This will be correctly shown or hidden by the specific function (sendOtp/verifyOtp)
        ViewUtils.show(ui.loadingLayout)
    }

    private fun hideLoading() {
        ViewUtils.hide(ui.loadingLayout)
    }

    private fun showOtpStep() {
        hideLoading()
        clearTopMessage()

        startResendTimer()

        ViewUtils.hide(ui.phoneLayout)
        ViewUtils.show(ui.otpLayout)
    }

    /**
     * Called with the code from either the OTP view or the SMS receiver.
     */
    fun verifyOtp(otp: String) {
        hideKeyboard(this)
        // Show the progress bar with a new message
        showLoadingState(
            getString(R.string.sms_verification_progress_status),
            getString(R.string.sms_verification_verifying)
        )

        lifecycleScope.launch {
            val response = viewModel.repository.verifyOtp(
                fullPhoneNumber(),
                countryCode,
                otp,
                ""
            )

            if (response.status) {
                // Stores the returned token, which is null when the response carries no data.
                settings.callStatusToken = response.data?.callStatusToken
                // The caller receives the verified number and a true flag, then the activity
                // closes.
                setResult(RESULT_OK, Intent().apply {
                    putExtra("PHONE_NUMBER", fullPhoneNumber())
                    putExtra("VERIFIED_STATUS", true)
                })
                finish()
            } else {
                hideLoading()
                // showOtpStep clears the top message, so the failure text must be set after it.
                showOtpStep()
                showTopMessage(getString(R.string.sms_verification_otp_verification_failed))
            }
        }
    }

    private fun sendOtp() {
        hideKeyboard(this)

        // Show the progress bar with a new message
        showLoadingState(
            getString(R.string.sms_verification_progress_status),
            resources.getString(R.string.sms_verification_sending_sms, fullPhoneNumber())
        )

        lifecycleScope.launch {
            val response = viewModel.repository.sendOtp(fullPhoneNumber(), countryCode)

            if (response.status) {
                // Starts listening for the SMS only after the send succeeds, so the broadcast
                // receiver can later pass the code on.
                val client = SmsRetriever.getClient(this@SmsVerification)
                val task = client.startSmsRetriever()
                task.addOnSuccessListener {
                }
                task.addOnFailureListener {
                }

                hideLoading()
                showOtpStep()

                // showOtpStep leaves an existing timer running. Cancelling and clearing it here
                // makes every successful send or resend restart the full 60-second countdown.
                countDownTimer?.cancel()
                countDownTimer = null
                startResendTimer()

                ui.otpView.requestFocus()

                // Asks for the keyboard, since the OTP view has just taken focus.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            } else {
                hideLoading()
                clearTopMessage()

                // On failure, any countdown is dropped and only the phone step is shown, so the
                // number can be corrected and sent again.
                countDownTimer?.cancel()
                countDownTimer = null
                ViewUtils.hide(ui.resendLayout)
                ViewUtils.hide(ui.otpLayout)
                ViewUtils.hide(ui.loadingLayout)

                ViewUtils.show(ui.phoneLayout)

                showTopMessage(getString(R.string.sms_verification_failed, fullPhoneNumber()))
            }
        }
    }

    /** The send and resend buttons' action: sends the code to the entered number. */
    fun onActionClick() = sendOtp()

    private fun setResendEnabled(enabled: Boolean) {
        // Showing the layout here makes the resend row visible in both the counting and idle
        // states.
        ViewUtils.show(ui.resendLayout)
        ui.buttonResend.isEnabled = enabled
    }

    fun startResendTimer() {
        // A live timer is kept as it is, so repeated calls never reset the countdown. Only the
        // resend row is re-shown.
        if (countDownTimer != null) {
            ViewUtils.show(ui.resendLayout)
            return
        }

        setResendEnabled(false)

        countDownTimer?.cancel()
        countDownTimer = null
        // Fires every second for 60 seconds. Long division truncates the seconds left, so 42500 ms
        // shows 42.
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                ui.textViewResendOtp.text = getString(
                    R.string.sms_verification_resend_otp_countdown,
                    millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                ui.textViewResendOtp.text =
                    getString(R.string.sms_verification_resend_otp_idle)
                // The button becomes usable again only after the full countdown ends.
                setResendEnabled(true)
            }
        }
        countDownTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ui = SmsVerificationBinding.inflate(layoutInflater)
        setContentView(ui.root)
        setupToolbar(ui.toolbar.toolbar)

        ui.btnClose.setOnClickListener {
            finish()
        }
        ui.buttonResend.setOnClickListener {
            sendOtp()
        }

        // Sets the code length to four boxes, and the completion listener below sends the entered
        // code to verifyOtp.
        ui.otpView.itemCount = 4
        ui.phoneNumber.isEnabled = true
        ui.btnSend.isEnabled = true

        ui.otpView.setOtpCompletionListener{
            verifyOtp(it)
        }
        ui.btnSend.setOnClickListener {
            sendOtp()
        }

        listener = MySMSBroadcastReceiver()
        listener.otpListener = object : MySMSBroadcastReceiver.OtpReceivedListener {
            override fun onOtpReceived(otp: String) {
                verifyOtp(otp)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing to the views after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so codes are handled only while the
        // activity is in the foreground.
        unregisterReceiver(listener)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Exported so the SMS retriever broadcast can arrive, and only senders holding
        // SmsRetriever.SEND_PERMISSION can deliver it.
        ContextCompat.registerReceiver(
            this,
            listener,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }
}
