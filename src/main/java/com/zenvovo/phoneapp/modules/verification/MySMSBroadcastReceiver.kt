/*
 * Filters the SMS Retriever broadcast down to a successful retrieval that carries a message body.
 * It then takes the first run of four to six digits from that body and passes it to whoever set
 * otpListener. Any mismatch along the way drops the broadcast without a word.
 */
package com.zenvovo.phoneapp.modules.verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever broadcast and hands the verification code (the first run of four to
 * six digits in the message: four from the backend, six from Firebase) to [otpListener].
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {

    interface OtpReceivedListener {
        fun onOtpReceived(otp: String)
    }

    var otpListener: OtpReceivedListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // find returns the leftmost match and the quantifier takes as many digits as it can, up to
        // six: in "code 1234567" the match is "123456". With no listener set, the code is dropped.
        Regex("\\d{4,6}").find(message)?.let { otpListener?.onOtpReceived(it.value) }
    }
}
