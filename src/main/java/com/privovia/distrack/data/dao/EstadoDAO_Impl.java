/*
 * Stores and reads `Estado` rows in SQLite for the `EstadoDAO` interface, turning each `Estado`
 * into a row and back. Each write goes through a prepared statement that is set up once in the
 * constructor and reused on each call. Each read builds a pooled query, runs it off the caller's
 * coroutine through `CoroutinesRoom.execute`, and maps each cursor row to a new `Estado`. The
 * `siguientes` list is stored in one text column, so both the write and the read paths pass it
 * through the shared `ListStringConverter`. All methods depend on the `RoomDatabase` given to the
 * constructor.
 */
package com.privovia.distrack.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovia.distrack.data.converter.ListStringConverter;
import com.privovia.distrack.data.entity.Estado;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each suspend method returns `Object` and takes a `Continuation`, which is how Kotlin suspend
 * functions appear from Java; the value a caller awaits is the result of the `Callable` passed to
 * `CoroutinesRoom`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EstadoDAO_Impl implements EstadoDAO {
  // Database that owns all the statements below; every transaction and query in this class runs
  // against it.
  private final RoomDatabase __db;

  // Reused `INSERT OR IGNORE` statement, bound from an `Estado` on each insert call.
  private final EntityInsertionAdapter<Estado> __insertionAdapterOfEstado;

  // Reused `UPDATE` statement keyed on `codigoEstado`; `handle` returns how many rows changed.
  private final EntityDeletionOrUpdateAdapter<Estado> __updateAdapterOfEstado;

  // Shared `DELETE` statement; it must be acquired and released around each use so that it goes
  // back to the pool.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance serves both directions: `fromArrayList` on writes and `fromString` on
  // reads, so the stored text format stays the same both ways.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Only builds the statement holders; no SQL runs here, and each statement text is prepared on
  // first use.
  public EstadoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEstado = new EntityInsertionAdapter<Estado>(__db) {
      public String createQuery() {
        // `OR IGNORE` skips, without an error, a row that would break a uniqueness constraint;
        // `insertAndReturnId` then yields -1 instead of a row id.
        return "INSERT OR IGNORE INTO `Estado` (`codigoEstado`,`nombre`,`color`,`fondo`,`siguientes`) VALUES (?,?,?,?,?)";
      }

      // Placeholder positions 1 to 5 follow the column order in the INSERT text, so adding or
      // reordering a column means changing both places together.
      public void bind(SupportSQLiteStatement stmt, Estado value) {
        // A null field is bound as SQL NULL rather than passed to `bindString`, which does not
        // accept null.
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodigoEstado());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getFondo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFondo());
        }
        final String _tmp;
        // The list is turned into one string before binding; when the converter returns null, the
        // column is stored as NULL.
        _tmp = __listStringConverter.fromArrayList(value.getSiguientes());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__updateAdapterOfEstado = new EntityDeletionOrUpdateAdapter<Estado>(__db) {
      public String createQuery() {
        // `OR ABORT` makes a constraint violation fail only this statement and throw, and the
        // surrounding transaction in `update` is then not marked successful.
        return "UPDATE OR ABORT `Estado` SET `codigoEstado` = ?,`nombre` = ?,`color` = ?,`fondo` = ?,`siguientes` = ? WHERE `codigoEstado` = ?";
      }

      // Binds the same five values as the insert, plus a sixth for the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, Estado value) {
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodigoEstado());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getFondo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFondo());
        }
        final String _tmp;
        _tmp = __listStringConverter.fromArrayList(value.getSiguientes());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The key is bound twice, as the new value (1) and as the match value (6), both from the
        // same getter. So this statement rewrites the row that already has this code and cannot
        // change a row's code: with code "A", both slots get "A".
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCodigoEstado());
        }
      }
    };
    // Has no arguments, so the same compiled statement can be run again after each release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM Estado";
        return _query;
      }
    };
  }

  // Runs on Room's write path. The single insert is wrapped in its own transaction, so it commits
  // only if `setTransactionSuccessful` is reached. Returns the new row id, or -1 when `OR IGNORE`
  // skipped the row.
  @Override
  public Object insert(final Estado estado, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfEstado.insertAndReturnId(estado);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Always ends the transaction: if the insert threw, the flag was never set and the work
          // rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows whose `codigoEstado` matched: 0 if no row has this code, otherwise
  // at most one row per matching key.
  @Override
  public Object update(final Estado estado, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfEstado.handle(estado);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default `insertOrUpdate` body with this instance as its receiver, inside
  // `withTransaction`. Any DAO calls made by that body share one transaction and roll back
  // together if it throws.
  @Override
  public Object insertOrUpdate(final Estado estado, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EstadoDAO.DefaultImpls.insertOrUpdate(EstadoDAO_Impl.this, estado, __cont), $completion);
  }

  // Removes every row of `Estado` in one transaction and completes with `Unit`.
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the `finally`
        // block after it ends, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one row by code and completes with null when nothing matches. A null `codigo` is
  // bound as NULL, and `codigoEstado = NULL` is never true in SQL, so that call also yields null.
  @Override
  public Object getEstado(final String codigo, Continuation<? super Estado> $completion) {
    final String _sql = "SELECT * FROM Estado WHERE codigoEstado = ?";
    // Takes a query object from Room's pool sized for one argument; the `finally` in the callable
    // gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Estado>() {
      @Override
      public Estado call() throws Exception {
        // Runs the query on the database; the `false` argument asks for a cursor that is not
        // copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read. A missing column
          // throws here instead of returning wrong data.
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFondo = CursorUtil.getColumnIndexOrThrow(_cursor, "fondo");
          final int _cursorIndexOfSiguientes = CursorUtil.getColumnIndexOrThrow(_cursor, "siguientes");
          final Estado _result;
          // Only the first row is read, and any further rows are ignored; an empty cursor leads to
          // the null result.
          if(_cursor.moveToFirst()) {
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final String _tmpNombre;
            if (_cursor.isNull(_cursorIndexOfNombre)) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpFondo;
            if (_cursor.isNull(_cursorIndexOfFondo)) {
              _tmpFondo = null;
            } else {
              _tmpFondo = _cursor.getString(_cursorIndexOfFondo);
            }
            final List<String> _tmpSiguientes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSiguientes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSiguientes);
            }
            // The raw text, possibly null, goes through `fromString` to rebuild the list; the
            // converter decides what a NULL column becomes.
            _tmpSiguientes = __listStringConverter.fromString(_tmp);
            // The fields are passed in the same positional order as the `Estado` constructor
            // parameters: code, name, color, background, next codes.
            _result = new Estado(_tmpCodigoEstado,_tmpNombre,_tmpColor,_tmpFondo,_tmpSiguientes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released, and both run on every
          // exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row with no ORDER BY, so the list order is whatever SQLite produces; with an
  // empty table, the result is an empty list and not null.
  @Override
  public Object getEstados(Continuation<? super List<Estado>> $completion) {
    final String _sql = "SELECT * FROM Estado";
    // Zero arguments: the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Estado>>() {
      @Override
      public List<Estado> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFondo = CursorUtil.getColumnIndexOrThrow(_cursor, "fondo");
          final int _cursorIndexOfSiguientes = CursorUtil.getColumnIndexOrThrow(_cursor, "siguientes");
          // The list is given an initial capacity equal to the cursor's row count, so it does not
          // grow while it is filled.
          final List<Estado> _result = new ArrayList<Estado>(_cursor.getCount());
          // `moveToNext` starts before the first row, so this loop visits each row exactly once.
          while(_cursor.moveToNext()) {
            final Estado _item;
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final String _tmpNombre;
            if (_cursor.isNull(_cursorIndexOfNombre)) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpFondo;
            if (_cursor.isNull(_cursorIndexOfFondo)) {
              _tmpFondo = null;
            } else {
              _tmpFondo = _cursor.getString(_cursorIndexOfFondo);
            }
            final List<String> _tmpSiguientes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSiguientes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSiguientes);
            }
            _tmpSiguientes = __listStringConverter.fromString(_tmp);
            // Each row gets its own new `Estado`, and none is shared between rows.
            _item = new Estado(_tmpCodigoEstado,_tmpNombre,_tmpColor,_tmpFondo,_tmpSiguientes);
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

  // Returns the rows whose code is in the given list. The SQL is built at call time because the
  // number of placeholders depends on the list size.
  @Override
  public Object getEstadosTiempoEspera(final List<String> estados,
      Continuation<? super List<Estado>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Estado WHERE codigoEstado IN (");
    final int _inputSize = estados.size();
    // Appends one comma-separated `?` per element: for a list of 3 elements, the SQL becomes
    // `SELECT * FROM Estado WHERE codigoEstado IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals placeholder count, and the pool needs it to size the bind slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // SQL arguments start at 1, so element i of the list goes to slot i+1; a null element is bound
    // as NULL and matches no row.
    for (String _item : estados) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Duplicate codes in the input do not duplicate rows in the output, because IN tests each row
    // once. The output order is not tied to the input order.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Estado>>() {
      @Override
      public List<Estado> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFondo = CursorUtil.getColumnIndexOrThrow(_cursor, "fondo");
          final int _cursorIndexOfSiguientes = CursorUtil.getColumnIndexOrThrow(_cursor, "siguientes");
          // When no code matches, the list stays empty.
          final List<Estado> _result = new ArrayList<Estado>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Estado _item_1;
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final String _tmpNombre;
            if (_cursor.isNull(_cursorIndexOfNombre)) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpFondo;
            if (_cursor.isNull(_cursorIndexOfFondo)) {
              _tmpFondo = null;
            } else {
              _tmpFondo = _cursor.getString(_cursorIndexOfFondo);
            }
            final List<String> _tmpSiguientes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSiguientes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSiguientes);
            }
            _tmpSiguientes = __listStringConverter.fromString(_tmp);
            _item_1 = new Estado(_tmpCodigoEstado,_tmpNombre,_tmpColor,_tmpFondo,_tmpSiguientes);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same IN query as `getEstadosTiempoEspera`, with its own SQL built from the given
  // list.
  @Override
  public Object getEstadosAtender(final List<String> estados, Continuation<? super List<Estado>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Estado WHERE codigoEstado IN (");
    final int _inputSize = estados.size();
    // With an empty list, this gives `IN ()` and zero arguments, which SQLite accepts and which
    // matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding goes in list order, so slot numbering follows the iteration order of `estados`.
    for (String _item : estados) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a read without a transaction, and can be cancelled through the signal created above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Estado>>() {
      @Override
      public List<Estado> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFondo = CursorUtil.getColumnIndexOrThrow(_cursor, "fondo");
          final int _cursorIndexOfSiguientes = CursorUtil.getColumnIndexOrThrow(_cursor, "siguientes");
          // The capacity is taken from the cursor's row count before the loop reads any rows.
          final List<Estado> _result = new ArrayList<Estado>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Estado _item_1;
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final String _tmpNombre;
            if (_cursor.isNull(_cursorIndexOfNombre)) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpFondo;
            if (_cursor.isNull(_cursorIndexOfFondo)) {
              _tmpFondo = null;
            } else {
              _tmpFondo = _cursor.getString(_cursorIndexOfFondo);
            }
            final List<String> _tmpSiguientes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSiguientes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSiguientes);
            }
            // The `siguientes` text is turned back into a list the same way as in every other read
            // here.
            _tmpSiguientes = __listStringConverter.fromString(_tmp);
            _item_1 = new Estado(_tmpCodigoEstado,_tmpNombre,_tmpColor,_tmpFondo,_tmpSiguientes);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Uses the same single-row query as `getEstado`: it completes with the first matching row, or
  // with null for no match or a null code.
  @Override
  public Object getEstadoResetear(final String codigoEstado, Continuation<? super Estado> $completion) {
    final String _sql = "SELECT * FROM Estado WHERE codigoEstado = ?";
    // A separate pooled query is taken for each call, so concurrent calls do not share bind state.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigoEstado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigoEstado);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Estado>() {
      @Override
      public Estado call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFondo = CursorUtil.getColumnIndexOrThrow(_cursor, "fondo");
          final int _cursorIndexOfSiguientes = CursorUtil.getColumnIndexOrThrow(_cursor, "siguientes");
          final Estado _result;
          // Any rows after the first are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final String _tmpNombre;
            if (_cursor.isNull(_cursorIndexOfNombre)) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpFondo;
            if (_cursor.isNull(_cursorIndexOfFondo)) {
              _tmpFondo = null;
            } else {
              _tmpFondo = _cursor.getString(_cursorIndexOfFondo);
            }
            final List<String> _tmpSiguientes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSiguientes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSiguientes);
            }
            // Same conversion for the `siguientes` text as in the other reads.
            _tmpSiguientes = __listStringConverter.fromString(_tmp);
            _result = new Estado(_tmpCodigoEstado,_tmpNombre,_tmpColor,_tmpFondo,_tmpSiguientes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes and releases in a fixed order whether the mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Also a single-row lookup by code with the same SQL; it completes with null when the code is
  // absent or null.
  @Override
  public Object getEstadoLlegada(final String codigoEstado, Continuation<? super Estado> $completion) {
    final String _sql = "SELECT * FROM Estado WHERE codigoEstado = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigoEstado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigoEstado);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Estado>() {
      @Override
      public Estado call() throws Exception {
        // The query runs only when the callable executes, which happens after binding is finished.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFondo = CursorUtil.getColumnIndexOrThrow(_cursor, "fondo");
          final int _cursorIndexOfSiguientes = CursorUtil.getColumnIndexOrThrow(_cursor, "siguientes");
          final Estado _result;
          // A missing row gives null instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final String _tmpNombre;
            if (_cursor.isNull(_cursorIndexOfNombre)) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpFondo;
            if (_cursor.isNull(_cursorIndexOfFondo)) {
              _tmpFondo = null;
            } else {
              _tmpFondo = _cursor.getString(_cursorIndexOfFondo);
            }
            final List<String> _tmpSiguientes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSiguientes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSiguientes);
            }
            // The list comes from the converter, not from the cursor directly.
            _tmpSiguientes = __listStringConverter.fromString(_tmp);
            _result = new Estado(_tmpCodigoEstado,_tmpNombre,_tmpColor,_tmpFondo,_tmpSiguientes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The `finally` block releases the cursor and returns the query object to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, which `Collections.emptyList` makes immutable, so callers must not add
  // to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
