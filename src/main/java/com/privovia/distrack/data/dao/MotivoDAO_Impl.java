/*
 * Implements MotivoDAO for the Motivo table, whose columns are idMotivo, mensaje and codigoEstado,
 * on top of a Room database. The constructor prepares statement objects once: an insert adapter,
 * an update adapter and a shared delete statement. Each write runs through CoroutinesRoom.execute
 * inside its own transaction and suspends through the given Continuation. Reads bind their
 * arguments into a RoomSQLiteQuery, map each cursor row to a new Motivo, and free the cursor and
 * query in finally. insertOrUpdate wraps the interface's default body in a Room transaction, and
 * every operation works through the one RoomDatabase held by the instance.
 */
package com.privovia.distrack.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovia.distrack.data.entity.Motivo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MotivoDAO_Impl implements MotivoDAO {
  /**
   * Database all adapters and queries run against; it supplies the transactions and the query
   * executor used by CoroutinesRoom.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert; binds a Motivo into the three placeholders of its
   * INSERT.
   */
  private final EntityInsertionAdapter<Motivo> __insertionAdapterOfMotivo;

  /**
   * Reused for every update; the same Motivo fills both the SET values and the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<Motivo> __updateAdapterOfMotivo;

  /**
   * Reusable DELETE statement; callers must acquire a copy and release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MotivoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMotivo = new EntityInsertionAdapter<Motivo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE makes a conflicting row a silent no-op, so insertAndReturnId then yields -1
        // instead of throwing.
        return "INSERT OR IGNORE INTO `Motivo` (`idMotivo`,`mensaje`,`codigoEstado`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Motivo value) {
        // Placeholders are 1-based and follow the column order in the query text; nullable strings
        // get bindNull because bindString does not take null.
        stmt.bindLong(1, value.getIdMotivo());
        if (value.getMensaje() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMensaje());
        }
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoEstado());
        }
      }
    };
    this.__updateAdapterOfMotivo = new EntityDeletionOrUpdateAdapter<Motivo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure roll back this statement and throw to the caller.
        return "UPDATE OR ABORT `Motivo` SET `idMotivo` = ?,`mensaje` = ?,`codigoEstado` = ? WHERE `idMotivo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Motivo value) {
        stmt.bindLong(1, value.getIdMotivo());
        if (value.getMensaje() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMensaje());
        }
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoEstado());
        }
        // The fourth placeholder is the WHERE key. For Motivo(5, "x", "A") this runs SET
        // idMotivo=5, mensaje='x', codigoEstado='A' WHERE idMotivo=5.
        stmt.bindLong(4, value.getIdMotivo());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every Motivo row is removed.
        final String _query = "DELETE FROM Motivo";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Motivo motivo, final Continuation<? super Long> $completion) {
    // The true flag marks this as a write-side transaction, so Room runs the callable on its
    // transaction executor rather than on the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the new row id, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfMotivo.insertAndReturnId(motivo);
          // Without this mark, endTransaction in finally rolls the insert back, which is also what
          // happens when the adapter throws.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Motivo motivo, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed. That is 1 when a row with the same idMotivo
          // exists and 0 when none matches, so 0 means nothing was updated.
          _total += __updateAdapterOfMotivo.handle(motivo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final Motivo motivo, final Continuation<? super Unit> $completion) {
    // Runs the interface's default insertOrUpdate with this instance, so any DAO calls it makes
    // share one Room transaction and commit or fail together.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> MotivoDAO.DefaultImpls.insertOrUpdate(MotivoDAO_Impl.this, motivo, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring before the transaction borrows the shared compiled statement. Release must
        // follow in finally so later callers can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement is returned on both success and
          // failure.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMotivos(final String codigoEstado,
      final Continuation<? super List<Motivo>> $completion) {
    // The filter uses SQL equality, so a null codigoEstado bound below matches no row, because
    // NULL = NULL is not true, and the result is an empty list.
    final String _sql = "SELECT * FROM Motivo WHERE codigoEstado = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigoEstado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigoEstado);
    }
    // The signal ties the query to coroutine cancellation, so cancelling the caller can stop a
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Motivo>>() {
      @Override
      @NonNull
      public List<Motivo> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory first, so rows are
        // read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are looked up by name rather than position, so SELECT * column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfMensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "mensaje");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          // The capacity is taken from the row count, so the list never grows during the loop;
          // zero rows give an empty list, never null.
          final List<Motivo> _result = new ArrayList<Motivo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Motivo _item;
            final long _tmpIdMotivo;
            _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            final String _tmpMensaje;
            // isNull is checked first so that a NULL column maps to a null field rather than to
            // whatever getString returns.
            if (_cursor.isNull(_cursorIndexOfMensaje)) {
              _tmpMensaje = null;
            } else {
              _tmpMensaje = _cursor.getString(_cursorIndexOfMensaje);
            }
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            // Each row becomes a fresh Motivo in column order: id, message, state code.
            _item = new Motivo(_tmpIdMotivo,_tmpMensaje,_tmpCodigoEstado);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMotivos(final Continuation<? super List<Motivo>> $completion) {
    // Same row mapping as the filtered overload above, with no filter and no arguments bound.
    final String _sql = "SELECT * FROM Motivo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Motivo>>() {
      @Override
      @NonNull
      public List<Motivo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfMensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "mensaje");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          // A table with no rows gives an empty list.
          final List<Motivo> _result = new ArrayList<Motivo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Motivo _item;
            final long _tmpIdMotivo;
            _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            final String _tmpMensaje;
            if (_cursor.isNull(_cursorIndexOfMensaje)) {
              _tmpMensaje = null;
            } else {
              _tmpMensaje = _cursor.getString(_cursorIndexOfMensaje);
            }
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            _item = new Motivo(_tmpIdMotivo,_tmpMensaje,_tmpCodigoEstado);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMotivo(final String codigoEstado, final long idMotivo,
      final Continuation<? super Motivo> $completion) {
    // Both conditions must match. A null codigoEstado again matches nothing, so the result is
    // null.
    final String _sql = "SELECT * FROM Motivo WHERE codigoEstado = ? AND idMotivo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (codigoEstado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigoEstado);
    }
    _argIndex = 2;
    // idMotivo is a primitive long, so it always binds as an integer and never as null.
    _statement.bindLong(_argIndex, idMotivo);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Motivo>() {
      @Override
      @Nullable
      public Motivo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfMensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "mensaje");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final Motivo _result;
          // Only the first matching row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpIdMotivo;
            _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            final String _tmpMensaje;
            if (_cursor.isNull(_cursorIndexOfMensaje)) {
              _tmpMensaje = null;
            } else {
              _tmpMensaje = _cursor.getString(_cursorIndexOfMensaje);
            }
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            _result = new Motivo(_tmpIdMotivo,_tmpMensaje,_tmpCodigoEstado);
          } else {
            // No match gives null, which is why this call is marked @Nullable, unlike the list
            // queries.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a long or a String, so no type converters are listed.
    return Collections.emptyList();
  }
}
