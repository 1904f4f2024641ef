package com.welneria.data.datasources;

import android.content.Context;

import c.z.h_2;
import c.z.m_2;
import c.z.p_2;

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
  // Volatile so that the double-checked read in logDao sees a fully built DAO.
  public volatile LogDao _customLogEventDao;

  @Override
  public c.b0.a.c_2 e(h_2 config) {
    // The first hash string here must equal the one inserted into room_master_table below. A
    // schema change has to update both together.
    final p_2 _openCallback = new p_2(config, new p_2.a(1) {
      @Override
      public void a(c.b0.a.b_2 _db) {
        // Every column is NOT NULL, and id autoincrements. Any change must also be made to the
        // expected columns in g.
        _db.h("CREATE TABLE IF NOT EXISTS `custom_log_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logLevel` TEXT NOT NULL, `description` TEXT NOT NULL, `logMetaData` TEXT NOT NULL, `reportedBy` TEXT NOT NULL, `logsGroupId` TEXT NOT NULL, `sessionId` TEXT NOT NULL)");
        _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row under id 42.
        _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '047b3794aeaa65c74d920dd39ddf4fbb')");
      }

      @Override
      public void b(c.b0.a.b_2 _db) {
        // Drops the table, so all stored log rows are lost. The loop that follows only checks that
        // each entry of h is non-null and calls nothing on them.
        _db.h("DROP TABLE IF EXISTS `custom_log_event`");
        if (BaseLocalDataSource_Impl.this.h != null) {
          final int _size = BaseLocalDataSource_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BaseLocalDataSource_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(c.b0.a.b_2 _db) {
        if (BaseLocalDataSource_Impl.this.h != null) {
          final int _size = BaseLocalDataSource_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BaseLocalDataSource_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(c.b0.a.b_2 _db) {
        // a_4 is assigned before k and the h entries run, so they see it already set.
        BaseLocalDataSource_Impl.this.a_4 = _db;
        BaseLocalDataSource_Impl.this.k(_db);
        if (BaseLocalDataSource_Impl.this.h != null) {
          final int _size = BaseLocalDataSource_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BaseLocalDataSource_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(c.b0.a.b_2 _db) {
      }

      @Override
      public void f(c.b0.a.b_2 _db) {
        c.z.w.b_2.a(_db);
      }

      @Override
      public p_2.b_2 g(c.b0.a.b_2 _db) {
        // Expected columns, seven to match the CREATE statement. Any difference from the table on
        // disk returns false with both descriptions.
        final HashMap<String, c.z.w.d_2.a> _columnsCustomLogEvent = new HashMap<String, c.z.w.d_2.a>(7);
        _columnsCustomLogEvent.put("id", new c.z.w.d_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCustomLogEvent.put("logLevel", new c.z.w.d_2.a("logLevel", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("description", new c.z.w.d_2.a("description", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("logMetaData", new c.z.w.d_2.a("logMetaData", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("reportedBy", new c.z.w.d_2.a("reportedBy", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("logsGroupId", new c.z.w.d_2.a("logsGroupId", "TEXT", true, 0, null, 1));
        _columnsCustomLogEvent.put("sessionId", new c.z.w.d_2.a("sessionId", "TEXT", true, 0, null, 1));
        final HashSet<c.z.w.d_2.b_2> _foreignKeysCustomLogEvent = new HashSet<c.z.w.d_2.b_2>(0);
        final HashSet<c.z.w.d_2.d_3> _indicesCustomLogEvent = new HashSet<c.z.w.d_2.d_3>(0);
        final c.z.w.d_2 _infoCustomLogEvent = new c.z.w.d_2("custom_log_event", _columnsCustomLogEvent, _foreignKeysCustomLogEvent, _indicesCustomLogEvent);
        final c.z.w.d_2 _existingCustomLogEvent = c.z.w.d_2.a(_db, "custom_log_event");
        if (!_infoCustomLogEvent.equals(_existingCustomLogEvent)) {
          return new p_2.b_2(false, "custom_log_event(com.welneria.data.features.logs.datasources.local.LogEntity).\n"
                  + " Expected:\n" + _infoCustomLogEvent + "\n"
                  + " Found:\n" + _existingCustomLogEvent);
        }
        return new p_2.b_2(true, null);
      }
    }, "047b3794aeaa65c74d920dd39ddf4fbb", "126adcb28a5ca3a7047a46e7c4aefa3e");
    final Context _context = config.b;
    final String _name = config.c;
    // Fails before the helper is built if the configuration carries no context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c.b0.a.c_2.b_2 _sqliteConfig = new c.b0.a.c_2.b_2(_context, _name, _openCallback, false);
    final c.b0.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public m_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views. custom_log_event is the only table tracked.
    return new m_2(this, _shadowTablesMap, _viewTables, "custom_log_event");
  }

  @Override
  public LogDao logDao() {
    // Double-checked lazy creation gives at most one DAO per database instance.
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
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LogDao has an empty converter list.
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
