package app.incall.model

import android.telecom.PhoneAccountHandle

/** The call that just ended, for the voicemail and auto-redial screen. */
data class CallInfo(
    val number: String?,
    val phoneAccountHandle: PhoneAccountHandle?,
    val autoRedial: Boolean
)
