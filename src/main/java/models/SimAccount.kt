package models

import android.telecom.PhoneAccountHandle

/** A call-capable SIM: its 1-based position, telecom handle, label, number and highlight colour. */
data class SimAccount(
    val id: Int,
    val handle: PhoneAccountHandle,
    val label: String,
    val phoneNumber: String,
    val color: Int
)
