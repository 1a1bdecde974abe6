/*
 * Passes download-queue operations straight to DownloadFileDao; only removal adds logic of its
 * own.
 */
package com.zenvovo.phoneapp.data.repo

import app.dao.DownloadFileDao
import app.download.DownloadFile

class DownloadRepo(private val downloadFileDao: DownloadFileDao) {

    suspend fun addDownloadFiles(downloadFiles: List<DownloadFile>) {
        downloadFileDao.insertAll(downloadFiles)
    }

    suspend fun removeFromDownloadFile(url: String) {
        // Empty urls are skipped; any other url is sent as its String.hashCode(), not its text.
        if (url.isNotEmpty()) downloadFileDao.deleteDownloadFile(url.hashCode())
    }

    fun getAllFilesAddedForDownloading(): List<DownloadFile> {
        return downloadFileDao.getAllDownloadFiles()
    }

    suspend fun clearDownloadFiles() {
        downloadFileDao.deleteAll()
    }
}
