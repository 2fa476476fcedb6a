/*
 * Serves as Room's open-helper delegate for a one-table database of file download records. Room
 * calls createAllTables when the file is first created, onValidateSchema to compare the stored
 * table with the expected one, onPreMigrate and onPostMigrate around migrations, and onOpen once a
 * connection is ready. The hooks that notify callbacks forward to every callback registered on the
 * wrapped DownloadedFilesDatabase_Impl. That impl is the shared state: onOpen stores the live
 * connection into it before anything else uses it.
 */
package app.download;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import ru.selnotix.core.downloadManager.db.DownloadedFilesDatabase_Impl;

public final class DownloadedFilesOpenHelper extends RoomOpenHelper.Delegate {
    public final DownloadedFilesDatabase_Impl database;

    public DownloadedFilesOpenHelper(DownloadedFilesDatabase_Impl impl) {
        // Passes schema version 1 to Room, which compares it with the version stored in the
        // database file to decide whether a migration is needed.
        super(1);
        this.database = impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `file_download_info` (`request_id` INTEGER NOT NULL, `download_url` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_mime_type` TEXT, PRIMARY KEY(`request_id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash so that Room can detect, on later opens, when the
        // stored schema differs from this code.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0efeaa16208ef115cf5809fc1c1e32f')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        // Only the data table is dropped; the registered callbacks are then told through
        // onDestructiveMigration.
        database.execSQL("DROP TABLE IF EXISTS `file_download_info`");
        DownloadedFilesDatabase_Impl db = this.database;
        // getCallbacks returns null when nothing is registered, so the loop is guarded here and in
        // onCreate and onOpen.
        if (DownloadedFilesDatabase_Impl.getCallbacks(db) != null) {
            int size = DownloadedFilesDatabase_Impl.getCallbacks(db).size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.RoomDatabase.Callback) DownloadedFilesDatabase_Impl.getCallbacks(db).get(i)).onDestructiveMigration(database);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        DownloadedFilesDatabase_Impl db = this.database;
        if (DownloadedFilesDatabase_Impl.getCallbacks(db) != null) {
            int size = DownloadedFilesDatabase_Impl.getCallbacks(db).size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.RoomDatabase.Callback) DownloadedFilesDatabase_Impl.getCallbacks(db).get(i)).onCreate(database);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        DownloadedFilesDatabase_Impl db = this.database;
        // The connection is stored on the impl first, so that the invalidation tracker and the
        // callbacks that follow see an initialized database.
        DownloadedFilesDatabase_Impl.setDatabase(db, database);
        db.internalInitInvalidationTracker(database);
        if (DownloadedFilesDatabase_Impl.getCallbacks(db) != null) {
            int size = DownloadedFilesDatabase_Impl.getCallbacks(db).size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.RoomDatabase.Callback) DownloadedFilesDatabase_Impl.getCallbacks(db).get(i)).onOpen(database);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        HashMap columns = new HashMap(4);
        // Column arguments are the name, the type, the not-null flag, the primary-key position (1
        // for request_id, 0 for the rest) and a null default value.
        columns.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 1, null, 1));
        columns.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, 1));
        columns.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
        columns.put("file_mime_type", new TableInfo.Column("file_mime_type", "TEXT", false, 0, null, 1));
        // The expected table declares no foreign keys and no indices.
        TableInfo tableInfo = new TableInfo("file_download_info", columns, new HashSet(0), new HashSet(0));
        TableInfo existingInfo = TableInfo.read(database, "file_download_info");
        // Any difference from the table read from disk fails validation, and the message prints
        // both forms so the mismatch can be found.
        if (!tableInfo.equals(existingInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "file_download_info(ru.selnotix.core.downloadManager.db.FileDownloadInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
