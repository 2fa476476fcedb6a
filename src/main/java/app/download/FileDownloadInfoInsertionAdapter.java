/*
 * Maps a DownloadRequest onto an insert into file_download_info: Room compiles the SQL from
 * createQuery, then calls bind to fill its four placeholders for each entity.
 */
package app.download;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileDownloadInfoInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadRequest downloadRequest = (DownloadRequest) entity;
        // Placeholder 1, request_id, receives the entity's expectedSize field, so that value
        // becomes the row's primary key.
        statement.bindLong(1, downloadRequest.expectedSize);
        String downloadUrl = downloadRequest.downloadUrl;
        // A missing string binds SQL NULL; for download_url and file_path the NOT NULL columns
        // then reject the row.
        if (downloadUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, downloadUrl);
        }
        String filePath = downloadRequest.filePath;
        if (filePath == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, filePath);
        }
        String mimeType = downloadRequest.mimeType;
        if (mimeType == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, mimeType);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT: a row whose request_id already exists fails with a constraint error, and this
        // statement's changes are undone.
        return "INSERT OR ABORT INTO `file_download_info` (`request_id`,`download_url`,`file_path`,`file_mime_type`) VALUES (?,?,?,?)";
    }

    public FileDownloadInfoInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
