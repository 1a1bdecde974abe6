/*
 * Declares note storage operations: suspend-style list and single reads, inserts, an update,
 * deletes and search, an observe method returning F_2, and one direct read.
 */
package app.dao;

import app.contacts.JoltNotes;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface NoteDao {
    Object getAllNotes(Continuation<? super List<JoltNotes>> continuation);

    Object insertNotes(List<JoltNotes> list, Continuation<? super Unit> continuation);

    Object updateNote(JoltNotes joltNotes, Continuation<? super Unit> continuation);

    Object deleteNotes(List<JoltNotes> list, Continuation<? super Unit> continuation);

    Object insertNote(JoltNotes joltNotes, Continuation<? super Unit> continuation);

    /**
     * Resumes with the new row's id as a Long, unlike insertNote, which resumes with Unit.
     */
    Object insertNoteReturningId(JoltNotes joltNotes, Continuation<? super Long> continuation);

    Object getNoteById(long id, Continuation<? super JoltNotes> continuation);

    androidx.room.F_2 observeNotes();

    Object searchNotes(String query, Continuation<? super List<JoltNotes>> continuation);

    List<JoltNotes> getNotesNow();
}
