/*
 * Gathers a picked contact's id, name, image and phone numbers, then converts them into an
 * AssignedContacts with the numbers joined by commas.
 */
package com.zenvovo.phoneapp.data.model

import app.tools.SignInUtils

data class ContactPickerData(
    var contact_id: String = "",
    var contact_name: String = "",
    var contact_image: String = "",
    var contact_numbers: MutableList<String> = mutableListOf()
) {
    fun addContactNumber(phoneNumber: String) {
        // Numbers that normalize to null are dropped, and duplicates are kept.
        SignInUtils.normalizePhoneNumber(phoneNumber)?.let {
            contact_numbers.add(it)
        }
    }

    fun toAssignedContact() = AssignedContacts(
        contact_name = contact_name,
        contact_number = contact_numbers.joinToString(","),
        contact_id = contact_id
    )
}
