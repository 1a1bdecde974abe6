/*
 * Declares the download queue operations: clear all, delete by id, a blocking read of every file,
 * and a bulk insert.
 */
package app.dao

import app.download.DownloadFile

interface DownloadFileDao {

    suspend fun deleteAll()

    /**
     * Deletes the row with this id; an unmatched id changes nothing.
     */
    suspend fun deleteDownloadFile(id: Int)
    fun getAllDownloadFiles(): List<DownloadFile>
    suspend fun insertAll(list: List<DownloadFile>)


}
