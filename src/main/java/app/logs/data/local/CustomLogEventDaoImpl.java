/*
 * Stores, reads and deletes log entries in the custom_log_event table through Room, with each
 * coroutine method handing its work to CoroutinesRoom.execute. Inserts go through an adapter that
 * binds the seven columns in table order. The level and reporter enums are stored as fixed
 * upper-case text, and metadata is stored as Gson JSON. The enum helpers map the text both ways,
 * and the bind and read code depend on them matching exactly. Writes run inside an explicit
 * transaction, and the two delete statements are compiled once, then acquired and released around
 * each use.
 */
package app.logs.data.local;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.TransactionElement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import com.google.gson.Gson;

import app.logs.model.LogLevel;
import app.logs.model.LogMetaData;
import app.logs.model.LogReporter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

public final class CustomLogEventDaoImpl implements LogDao {
    public final RoomDatabase database;
    /**
     * Binds a LogEntity to the seven placeholders of the insert SQL, in the same column order as
     * that SQL.
     */
    public final EntityInsertionAdapter<LogEntity> insertAdapter;
    public final LogMetaDataTypeConverters converter = new LogMetaDataTypeConverters();
    /**
     * Shared statements are compiled once and reused, so each acquire() must be paired with a
     * release() of the same statement.
     */
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement deleteUpToStatement;

    public CustomLogEventDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<LogEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LogEntity logEntity) {
                // The id fills the nullif(?, 0) slot, so an entity with id 0 is inserted with a
                // NULL id instead of an explicit 0.
                statement.bindLong(1, logEntity.getId());
                if (logEntity.getLogLevel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, levelToString(CustomLogEventDaoImpl.this, logEntity.getLogLevel()));
                }
                if (logEntity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, logEntity.getDescription());
                }
                LogMetaData logMetaData = logEntity.getLogMetaData();
                // Metadata has no null branch like the other columns: a null value throws here and
                // the insert fails.
                Intrinsics.checkNotNullParameter(logMetaData, "recipe");
                // A new Gson is built for every bound row, and the JSON text is written to column
                // 4.
                String metaDataJson = new Gson().toJson(logMetaData);
                Intrinsics.checkNotNullExpressionValue(metaDataJson, "Gson().toJson(recipe)");
                statement.bindString(4, metaDataJson);
                if (logEntity.getReportedBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, sourceToString(CustomLogEventDaoImpl.this, logEntity.getReportedBy()));
                }
                if (logEntity.getLogsGroupId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, logEntity.getLogsGroupId());
                }
                if (logEntity.getSessionId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, logEntity.getSessionId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a duplicate explicit id, abort
                // the statement and throw, instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `custom_log_event` (`id`,`logLevel`,`description`,`logMetaData`,`reportedBy`,`logsGroupId`,`sessionId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM custom_log_event";
            }
        };
        // The ? is bound to lastId in clearLogs(int) before each run.
        this.deleteUpToStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM custom_log_event WHERE id <= ?";
            }
        };
    }

    /**
     * Maps by ordinal, so the strings depend on LogLevel's declaration order (0 FATAL, 1 ERROR, 2
     * WARN, 3 INFO). For example, ordinal 2 skips the inner block and returns "WARN", and any
     * ordinal above 3 throws. The DAO argument is only null-checked.
     */
    public static String levelToString(CustomLogEventDaoImpl customLogEventDaoImpl, LogLevel logLevel) {
        Objects.requireNonNull(customLogEventDaoImpl);
        if (logLevel == null) {
            return null;
        }
        int ordinal = logLevel.ordinal();
        if (ordinal == 0) {
            return "FATAL";
        }
        if (ordinal == 1) {
            return "ERROR";
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return "INFO";
            }
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + logLevel);
        }
        return "WARN";
    }

    /**
     * Exact, case-sensitive inverse of levelToString. A null column stays null, and text such as
     * "warn" throws, which fails the whole getLogs read.
     */
    public static LogLevel stringToLevel(CustomLogEventDaoImpl customLogEventDaoImpl, String value) {
        Objects.requireNonNull(customLogEventDaoImpl);
        if (value == null) {
            return null;
        }
        switch (value) {
            case "INFO":
                return LogLevel.INFO;
            case "WARN":
                return LogLevel.WARN;
            case "ERROR":
                return LogLevel.ERROR;
            case "FATAL":
                return LogLevel.FATAL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Also maps by ordinal: 0 is "SYSTEM", 1 is "USER", and any other ordinal throws.
     */
    public static String sourceToString(CustomLogEventDaoImpl customLogEventDaoImpl, LogReporter logReporter) {
        Objects.requireNonNull(customLogEventDaoImpl);
        if (logReporter == null) {
            return null;
        }
        int ordinal = logReporter.ordinal();
        if (ordinal == 0) {
            return "SYSTEM";
        }
        if (ordinal == 1) {
            return "USER";
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + logReporter);
    }

    /**
     * Unknown or differently cased text throws, which fails the whole read in getLogs.
     */
    public static LogReporter stringToSource(CustomLogEventDaoImpl customLogEventDaoImpl, String value) {
        Objects.requireNonNull(customLogEventDaoImpl);
        if (value == null) {
            return null;
        }
        if (value.equals("SYSTEM")) {
            return LogReporter.SYSTEM;
        }
        if (value.equals("USER")) {
            return LogReporter.USER;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }

    @Override
    public Object getLogs(Continuation<? super List<LogEntity>> continuation) {
        // The pooled query takes no arguments and is released in the finally block only after the
        // cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_log_event", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final RoomDatabase db = this.database;
        Callable<List<LogEntity>> callable = new Callable<List<LogEntity>>() {
            @Override
            public List<LogEntity> call() throws Exception {
                // Runs synchronously on whatever thread call() runs on: the caller's thread inside
                // a transaction, otherwise the thread CoroutinesRoom chooses.
                Cursor cursor = DBUtil.query(CustomLogEventDaoImpl.this.database, query, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws before any row is
                    // read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int logLevelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "logLevel");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int logMetaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "logMetaData");
                    int reportedByColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reportedBy");
                    int logsGroupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "logsGroupId");
                    int sessionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    // Sized to the row count up front so the list does not grow while rows are
                    // added.
                    ArrayList<LogEntity> events = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // getString gives null for a NULL column, which stringToLevel passes
                        // through as a null level.
                        LogLevel logLevel = CustomLogEventDaoImpl.stringToLevel(CustomLogEventDaoImpl.this, cursor.getString(logLevelColumn));
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String metaDataJson;
                        if (cursor.isNull(logMetaDataColumn)) {
                            metaDataJson = null;
                        } else {
                            metaDataJson = cursor.getString(logMetaDataColumn);
                        }
                        // A NULL metaData column throws here, so a single such row fails the whole
                        // list.
                        Intrinsics.checkNotNullParameter(metaDataJson, "recipeString");
                        // The type token carries the full type, so Gson knows what to build from
                        // the stored JSON.
                        Type type = new LogMetaDataTypeToken().getType();
                        Object metaData = new Gson().fromJson(metaDataJson, type);
                        // JSON that parses to null, such as the text "null", also throws here.
                        Intrinsics.checkNotNullExpressionValue(metaData, "Gson().fromJson(recipeString, objectType)");
                        LogMetaData logMetaData = (LogMetaData) metaData;
                        // Unknown reporter text throws inside stringToSource and aborts the read.
                        LogReporter reportedBy = CustomLogEventDaoImpl.stringToSource(CustomLogEventDaoImpl.this, cursor.getString(reportedByColumn));
                        String logsGroupId = cursor.isNull(logsGroupIdColumn) ? null : cursor.getString(logsGroupIdColumn);
                        String sessionId = cursor.isNull(sessionIdColumn) ? null : cursor.getString(sessionIdColumn);
                        events.add(new LogEntity(id, logLevel, description, logMetaData, reportedBy, logsGroupId, sessionId));
                    }
                    return events;
                } finally {
                    // Runs on both success and exception, closing the cursor first and then
                    // returning the query to the pool.
                    cursor.close();
                    query.release();
                }
            }
        };
        // Already inside an open transaction: run directly; otherwise query on the dispatcher with cancellation.
        if (db.isOpen() && db.inTransaction()) {
            try {
                // Called directly on the current thread, so the read joins the caller's open
                // transaction instead of switching threads.
                return callable.call();
            } catch (Throwable throwable) {
                // sneakyThrow never returns; the throw keyword is only there so the compiler
                // accepts this branch as ending.
                throw sneakyThrow(throwable);
            }
        }
        // The false flag means Room does not wrap the read in a transaction; the suspend result is
        // passed back as is.
        return CoroutinesRoom.execute(db, false, cancellationSignal, callable, continuation);
    }

    @Override
    public Object insertLog(final LogEntity logEntity, Continuation<? super Long> continuation) {
        final RoomDatabase db = this.database;
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The explicit transaction makes the insert all-or-nothing: an exception skips
                // setTransactionSuccessful, and endTransaction then rolls back.
                CustomLogEventDaoImpl.this.database.beginTransaction();
                try {
                    // Returns the row id of the inserted row, boxed as the coroutine's Long
                    // result.
                    long id = CustomLogEventDaoImpl.this.insertAdapter.insertAndReturnId(logEntity);
                    CustomLogEventDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    CustomLogEventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearLogs(Continuation<? super Unit> continuation) {
        final RoomDatabase db = this.database;
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the try block, so the finally below releases it after endTransaction() on
                // every path.
                SupportSQLiteStatement statement = CustomLogEventDaoImpl.this.deleteStatement.acquire();
                // Begins after acquiring, so a failure in acquire() leaves no transaction open.
                CustomLogEventDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marks success only once the delete has run; endTransaction in the finally
                    // block then commits, or rolls back if the delete threw.
                    CustomLogEventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CustomLogEventDaoImpl.this.database.endTransaction();
                    CustomLogEventDaoImpl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearLogs(final int lastId, Continuation<? super Unit> continuation) {
        final RoomDatabase db = this.database;
        // Removes the rows up to lastId, the same way clearLogs() removes all.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = CustomLogEventDaoImpl.this.deleteUpToStatement.acquire();
                // Binds lastId as the upper bound, inclusive. For example, with ids 1 to 8 and
                // lastId 5, rows 1 to 5 are deleted and rows 6 to 8 are kept.
                statement.bindLong(1, lastId);
                CustomLogEventDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CustomLogEventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, on both the success
                    // and the exception path.
                    CustomLogEventDaoImpl.this.database.endTransaction();
                    CustomLogEventDaoImpl.this.deleteUpToStatement.release(statement);
                }
            }
        }, continuation);
    }

    // Rethrows a checked exception from the callable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check and the original throwable leaves as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
