/*
 * Refreshes each stored assignment's numbers from the current contacts and saves the list back;
 * nothing is saved when the repository returns null.
 */
package app.dialer.viewmodel

import contacts.Contact
import app.helpers2.formatNumberLocal

suspend fun DialerViewModel.UpdateAllAssignedContactsCoroutine(allContacts: ArrayList<Contact>) {
    val assignedContacts = assignedContactsRepo.getAllAssignedContactsNow() ?: return
    for(assign in assignedContacts) {
        if(assign.isContactAssigned()) {
            val conTa = allContacts.find { contacta -> contacta.id.toString() == assign.contact_id }
            // Unmatched or numberless contacts keep their old value; a contact with two numbers
            // gets both, locally formatted and joined by a comma.
            if(conTa != null && conTa.numbers.isNotEmpty()) {
                assign.contact_number = conTa.numbers.map {numbers ->
                    numbers.number.formatNumberLocal()
                }.joinToString(",")
            }
        }
    }
    assignedContactsRepo.updateAssignedContacts(assignedContacts)
}
