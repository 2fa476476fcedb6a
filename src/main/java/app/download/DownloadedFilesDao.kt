package app.download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The records of downloaded files, one row per download, found again by the URL they came from.
 */
@Dao
interface DownloadedFilesDao {
    /**
     * A second record with the same request id fails instead of replacing the first.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(info: DownloadRequest)

    /**
     * The first record downloaded from [url], or null when there is none.
     */
    @Query("SELECT * FROM file_download_info WHERE download_url = ?")
    fun findByUrl(url: String): DownloadRequest?

    /**
     * Removes every record downloaded from [url].
     */
    @Query("DELETE FROM file_download_info WHERE download_url = ?")
    fun deleteByUrl(url: String)
}
