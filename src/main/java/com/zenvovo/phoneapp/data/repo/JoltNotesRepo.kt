/*
 * Fronts NoteDao for notes, adding timestamps, analytics events and reminder rescheduling to
 * user-driven writes while reads pass straight through. Adds and updates call scheduleReminder
 * after the DAO write returns; deletes and restores do not.
 */
package com.zenvovo.phoneapp.data.repo

import androidx.lifecycle.LiveData
import app.callscreen.ReminderSchedulerHolder
import app.contacts.JoltNotes
import app.dao.NoteDao
import app.listeners.AnalyticsLogger
import utils.AnalyticsEvent
import utils.ViewUtils

class JoltNotesRepo(private val dao: NoteDao) {

    fun getAllNotes(): LiveData<List<JoltNotes>> {
        return dao.observeNotes()
    }

    /**
     * Returns a plain list read at call time, without the change updates that the LiveData from
     * getAllNotes delivers.
     */
    fun getAllNotesInstantly(): List<JoltNotes> {
        return dao.notesNow
    }

    suspend fun addNotes(joltNotes: JoltNotes): Long {
        ViewUtils.trackEvent(AnalyticsEvent("NR_ADDED"))
        // A new note gets createdOn and updatedOn from the current clock, overwriting any values
        // it carried.
        joltNotes.createdOn = System.currentTimeMillis()
        joltNotes.updatedOn = System.currentTimeMillis()
        val id = dao.insertNoteReturningId(joltNotes)
        ReminderSchedulerHolder.scheduler.scheduleReminder()
        return id
    }

    /**
     * Inserts the list as given, keeping existing timestamps, with no analytics event or reminder
     * rescheduling.
     */
    suspend fun restoreAddNotes(joltNotes: List<JoltNotes>) {
        dao.insertNotes(joltNotes)
    }

    suspend fun updateNotes(joltNotes: JoltNotes) {
        ViewUtils.trackEvent(AnalyticsEvent("NR_UPDATED"))
        joltNotes.updatedOn = System.currentTimeMillis()
        dao.updateNote(joltNotes)
        ReminderSchedulerHolder.scheduler.scheduleReminder()

    }

    suspend fun deleteJoltNotes(joltNotes: List<JoltNotes>) {
        AnalyticsLogger.logEvent("NR_DELETED_MULTIPLE")
        dao.deleteNotes(joltNotes)
    }
    suspend fun deleteJoltNotes(joltNotes: JoltNotes) {
        AnalyticsLogger.logEvent("NR_DELETED")
        dao.deleteNote(joltNotes)
    }

    suspend fun searchNotes(searchText: String): List<JoltNotes> {
        return dao.searchNotes(searchText)
    }

    suspend fun getNotesById(id: Long): JoltNotes {
        return dao.getNoteById(id)
    }

    suspend fun getAllReminderNotes(): List<JoltNotes> {
        return dao.getAllNotes()
    }

}
