/*
 * Room database for a single table, custom_log_event, at schema version 1, read and written
 * through LogDao. createOpenHelper wraps a RoomOpenHelper delegate that creates the table, checks
 * on open that the on-disk columns match what is expected, and keeps the database reference and
 * invalidation tracker current. Room compares the identity hash stored in room_master_table with
 * the one passed to RoomOpenHelper, so the hash in createAllTables and the constructor argument
 * must stay identical. The DAO is created once, on first use, and shared.
 */
package com.welneria.data.datasources;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.logs.data.local.CustomLogEventDaoImpl;
import app.logs.data.local.LogDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseLocalDataSource_Impl extends BaseLocalDataSource {
  // Volatile so that the unlocked first read in logDao sees a fully built DAO published by another
  // thread.
  public volatile LogDao _customLogEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version this helper creates and validates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and id is assigned by AUTOINCREMENT, so inserts leave it at 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_log_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logLevel` TEXT NOT NULL, `description` TEXT NOT NULL, `logMetaData` TEXT NOT NULL, `reportedBy` TEXT NOT NULL, `logsGroupId` TEXT NOT NULL, `sessionId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed row id 42 keeps exactly one identity row, however often
        // this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '047b3794aeaa65c74d920dd39ddf4fbb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `custom_log_event`");
        if (BaseLocalDataSource_Impl.this.mCallbacks != null) {
          final int _size = BaseLocalDataSource_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BaseLocalDataSource_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (BaseLocalDataSource_Impl.this.mCallbacks != null) {
          final int _size = BaseLocalDataSource_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BaseLocalDataSource_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before the onOpen callbacks
        // run, because both may use the open database.
        BaseLocalDataSource_Impl.this.mDatabase = _db;
        BaseLocalDataSource_Impl.this.internalInitInvalidationTracker(_db);
        if (BaseLocalDataSource_Impl.this.mCallbacks != null) {
          final int _size = BaseLocalDataSource_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            BaseLocalDataSource_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, sync triggers left over from full-text tables are removed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The arguments of each Column are its name, type affinity, not-null flag, primary-key
        // position (1 for id, 0 otherwise), default value and origin. They must match the CREATE
        // statement above, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsCustomLogEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsCustomLogEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCustomLogEvent.put("logLevel", new TableInfo.Column("logLevel", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("logMetaData", new TableInfo.Column("logMetaData", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("reportedBy", new TableInfo.Column("reportedBy", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("logsGroupId", new TableInfo.Column("logsGroupId", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomLogEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomLogEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomLogEvent = new TableInfo("custom_log_event", _columnsCustomLogEvent, _foreignKeysCustomLogEvent, _indicesCustomLogEvent);
        final TableInfo _existingCustomLogEvent = TableInfo.read(_db, "custom_log_event");
        // A failed result carries the expected and found table descriptions, and Room rejects the
        // database on open.
        if (!_infoCustomLogEvent.equals(_existingCustomLogEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_log_event(com.welneria.data.features.logs.datasources.local.LogEntity).\n"
                  + " Expected:\n" + _infoCustomLogEvent + "\n"
                  + " Found:\n" + _existingCustomLogEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "047b3794aeaa65c74d920dd39ddf4fbb", "126adcb28a5ca3a7047a46e7c4aefa3e");
    final Context _context = config.context;
    final String _name = config.name;
    // Checked before building the SQLite configuration, which needs a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no shadow tables and no views, so only custom_log_event is observed
    // for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "custom_log_event");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because it runs a blocking write.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction so observers see a single change, and endTransaction
      // in finally rolls it back if execSQL throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `custom_log_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public LogDao logDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_customLogEventDao != null) {
      return _customLogEventDao;
    } else {
      synchronized(this) {
        if(_customLogEventDao == null) {
          _customLogEventDao = new CustomLogEventDaoImpl(this);
        }
        return _customLogEventDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LogDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
