/*
 * Declares note storage: suspending reads, writes and deletes, a title-or-note search, one insert
 * that returns the new row id, a LiveData of all notes, and a blocking read.
 */
package app.dao

import androidx.lifecycle.LiveData
import app.contacts.JoltNotes

/**
 * Suspending DAO for notes. Each suspending method returns its result once the database call
 * completes.
 */
interface NoteDao {
    suspend fun getAllNotes(): List<JoltNotes>

    suspend fun insertNotes(list: List<JoltNotes>)

    suspend fun updateNote(joltNotes: JoltNotes)

    suspend fun deleteNotes(list: List<JoltNotes>)

    suspend fun deleteNote(joltNotes: JoltNotes)

    suspend fun insertNote(joltNotes: JoltNotes)

    suspend fun insertNoteReturningId(joltNotes: JoltNotes): Long

    suspend fun getNoteById(id: Long): JoltNotes

    /**
     * Unlike the other methods, this does not suspend.
     */
    fun observeNotes(): LiveData<List<JoltNotes>>

    /**
     * Matches query as a substring of either title or note, with the newest id first.
     */
    suspend fun searchNotes(query: String): List<JoltNotes>

    /**
     * Runs synchronously on the calling thread.
     */
    val notesNow: List<JoltNotes>
}
