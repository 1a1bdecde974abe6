/*
 * Removes an assignment, passing the Int id as its decimal string.
 */
package app.dialer.viewmodel

suspend fun DialerViewModel.RemoveAssignedContactByIdCoroutine(contactId: Int) {
    assignedContactsRepo.removeAssignedContactById(contactId.toString())
}
