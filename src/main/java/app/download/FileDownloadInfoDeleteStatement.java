/*
 * Compiles a reusable statement that deletes every file_download_info row whose download_url
 * equals the single bound placeholder.
 */
package app.download;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileDownloadInfoDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM file_download_info WHERE download_url = ?";
    }

    public FileDownloadInfoDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
