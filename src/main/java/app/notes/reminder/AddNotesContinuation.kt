package app.notes.reminder

import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity

/**
 * Updates an existing note unless noteAction is "NOTE_ADD", in which case it inserts it and stores
 * the new id back on the note.
 */
suspend fun addNotesContinuation(activity: NotesActivity) {
    val addNewNotes = activity.noteAction == "NOTE_ADD"
    if (addNewNotes.not()) {
        if (activity.note.hasReminder() && activity.note.notesFrom == "NOTE_FROM_MANUAL") {
            activity.note.notesFrom = "NOTE_FROM_REMINDER"
        }

        // Check if had reminder before but moved it to future so that it gets notified back in future
        // as well as it updates the state of notified which is used in viewing UI
        if (activity.note.hasReminder() && activity.note.notified && activity.note.reminderTimeMillis > System.currentTimeMillis()) {
            activity.note.notified = false
        }

        // Change from reminder to manual if reminder not set
        if (activity.note.notesFrom == "NOTE_FROM_REMINDER" && activity.note.reminderTimeMillis <= 0L) {
            activity.note.notesFrom = "NOTE_FROM_MANUAL"
        }

        val notesViewModel = activity.viewModel

        activity.note.apply {
            title = activity.getTitleText()
            note = activity.getContentText()
            notesViewModel.notesRepo.updateNotes(this)
        }
    } else {
        // New notes with a reminder are tagged as reminder notes; otherwise notesFrom stays as
        // set.
        if (activity.note.hasReminder()) {
            activity.note.notesFrom = "NOTE_FROM_REMINDER"
        }

        val notesViewModel = activity.viewModel

        activity.note.apply {
            title = activity.getTitleText()
            note = activity.getContentText()
            val noteId = notesViewModel.notesRepo.addNotes(this)

            // The id from the repository replaces the unsaved one so later saves update this row
            // instead of adding again.
            id = noteId
        }
    }
}
