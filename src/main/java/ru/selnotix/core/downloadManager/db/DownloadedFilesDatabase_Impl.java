/*
 * Provides the Room database for the single file_download_info table. createOpenHelper routes
 * SQLite open events through DownloadedFilesOpenHelper, and createInvalidationTracker watches that
 * one table. downloadedFilesDao builds one DAO lazily and shares it across threads.
 * DownloadedFilesOpenHelper reads the builder callbacks and stores the opened database through the
 * two static accessors below.
 */
package ru.selnotix.core.downloadManager.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.DownloadedFilesDao;
import app.download.DownloadedFilesDao_Impl;
import app.download.DownloadedFilesOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedFilesDatabase_Impl extends DownloadedFilesDatabase {
  // Volatile so that a DAO published inside the synchronized block in downloadedFilesDao is seen
  // fully built by threads that read it without taking the lock.
  public volatile DownloadedFilesDao _downloadedFileDao;

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper wraps DownloadedFilesOpenHelper as the open callback, so open events from the
    // SQLite helper reach that class through Room.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new DownloadedFilesOpenHelper(this), "b0efeaa16208ef115cf5809fc1c1e32f", "3115b8975e3ce8223a19045add4c28cd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only file_download_info is tracked, with empty shadow-table and view maps, so observers hear
    // only about writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_download_info");
  }

  @Override
  public final void clearAllTables() {
    // Called first, so a main-thread call is checked before any disk work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_download_info`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on both success and failure, so the transaction is always ended;
      // the checkpoint and VACUUM also run even if the DELETE threw.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint before the VACUUM; the returned cursor is closed
      // at once because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so it is skipped when a caller's outer
      // transaction is still active after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadedFilesDao.class, DownloadedFilesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * The callbacks given to the database builder, or null; read by {@link DownloadedFilesOpenHelper}.
   */
  public static List<? extends RoomDatabase.Callback> getCallbacks(DownloadedFilesDatabase_Impl db) {
    return db.mCallbacks;
  }

  /**
   * Hands the opened database to Room; called by {@link DownloadedFilesOpenHelper} on open.
   */
  public static void setDatabase(DownloadedFilesDatabase_Impl db, SupportSQLiteDatabase database) {
    db.mDatabase = database;
  }

  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase database) {
    super.internalInitInvalidationTracker(database);
  }

  @Override
  public final DownloadedFilesDao downloadedFilesDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two racing threads from each building a DAO.
    if (_downloadedFileDao != null) {
      return _downloadedFileDao;
    } else {
      synchronized(this) {
        if(_downloadedFileDao == null) {
          _downloadedFileDao = new DownloadedFilesDao_Impl(this);
        }
        return _downloadedFileDao;
      }
    }
  }
}
