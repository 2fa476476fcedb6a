/*
 * Room database with one table, for DownloadRequest, at schema version 1 with schema export turned
 * off. All access goes through downloadedFilesDao.
 */
package ru.selnotix.core.downloadManager.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.download.DownloadRequest
import app.download.DownloadedFilesDao

@Database(
    entities = [DownloadRequest::class],
    version = 1,
    exportSchema = false,
)
abstract class DownloadedFilesDatabase : RoomDatabase() {
    abstract fun downloadedFilesDao(): DownloadedFilesDao
}
