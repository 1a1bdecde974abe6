/*
 * Deletes one notes entry through the view model's notes repository.
 */
package app.dialer.viewmodel

import app.contacts.JoltNotes

suspend fun DialerViewModel.DeleteJoltNotesCoroutine(callLog: JoltNotes) {
    notesRepo.deleteJoltNotes(callLog)
}
