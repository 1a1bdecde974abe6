/*
 * Unassigns a contact, by its string id, via assignedContactsRepo while suspended.
 */
package app.viewmodel

suspend fun CateogoryViewModel.removeFromAssignedContacts(contactId: String) {
    assignedContactsRepo.removeFromAssignedContacts(contactId)
}
