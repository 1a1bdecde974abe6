/*
 * Deletes a whole list of notes entries in one repository call.
 */
package app.dialer.viewmodel

import app.contacts.JoltNotes

suspend fun DialerViewModel.DeleteJoltNotesListCoroutine(callLogs: List<JoltNotes>) {
    notesRepo.deleteJoltNotes(callLogs)
}
