/*
 * Implements the downloaded-files DAO over a Room database. Each call first asserts it is not in a
 * suspending transaction. Inserts and deletes each run in their own transaction, which commits
 * only if the write returns. One insertion adapter and one delete statement are built in the
 * constructor on the same database and shared by all calls.
 */
package app.download;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

/**
 * The DAO of the downloaded-files database, in the shape Room generates: inserts through
 * {@link FileDownloadInfoInsertionAdapter}, deletes through {@link FileDownloadInfoDeleteStatement}.
 */
public final class DownloadedFilesDao_Impl implements DownloadedFilesDao {
    public final RoomDatabase database;
    private final FileDownloadInfoInsertionAdapter insertionAdapter;
    public final FileDownloadInfoDeleteStatement deleteByUrlStatement;

    public DownloadedFilesDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new FileDownloadInfoInsertionAdapter(database);
        this.deleteByUrlStatement = new FileDownloadInfoDeleteStatement(database);
    }

    @Override
    public void insert(DownloadRequest info) {
        // If insertionAdapter.insert throws, for example on the ABORT conflict for a repeated
        // request id, setTransactionSuccessful is skipped and endTransaction rolls the insert
        // back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public DownloadRequest findByUrl(String url) {
        // The 1 is the count of bind arguments; the query comes from Room's pool, and the finally
        // block releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_download_info WHERE download_url = ?", 1);
        query.bindString(1, url);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The column indexes are looked up before the row check, so a missing column throws
            // even when no row matches.
            int requestIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "request_id");
            int downloadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
            int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int mimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_mime_type");
            // Only the first matching row is read, so other records for the same URL are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new DownloadRequest(
                cursor.getLong(requestIdColumn),
                cursor.getString(downloadUrlColumn),
                cursor.getString(filePathColumn),
                cursor.isNull(mimeTypeColumn) ? null : cursor.getString(mimeTypeColumn));
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByUrl(String url) {
        database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens and is released in the outer
        // finally, even if the transaction fails to begin.
        SupportSQLiteStatement statement = deleteByUrlStatement.acquire();
        statement.bindString(1, url);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByUrlStatement.release(statement);
        }
    }

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
