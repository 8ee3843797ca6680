/*
 * Maps Almacen objects to SQL statements and rows back to objects for one Room database. Inserts
 * and updates bind their first nine parameters through the shared __bind, and reads build entities
 * through __entityCursorConverter_Almacen, so the column order and the handling of area each live
 * in one place. The suspending methods hand a Callable to CoroutinesRoom.execute, which runs it
 * off the caller's thread. insertOrUpdate instead runs the interface's default body inside
 * withTransaction, so the insert and update calls it makes join one transaction.
 */
package com.privovia.distrack.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import com.privovia.distrack.data.converter.ListListDoubleConverter;
import com.privovia.distrack.data.entity.Almacen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Almacen table. The id comes from the server and is stored as given; area is
 * kept as JSON text through ListListDoubleConverter. delete and deleteAll block the caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlmacenDAO_Impl implements AlmacenDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Almacen> __insertionAdapterOfAlmacen;

  private final EntityDeletionOrUpdateAdapter<Almacen> __updateAdapterOfAlmacen;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance per DAO, used both when writing area and when reading it back.
  private final ListListDoubleConverter __listListDoubleConverter = new ListListDoubleConverter();

  public AlmacenDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE leaves a row whose id already exists untouched, and insertAndReturnId then reports
    // -1 instead of a row id.
    this.__insertionAdapterOfAlmacen = new EntityInsertionAdapter<Almacen>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Almacen` (`id`,`nombre`,`direccion`,`latitud`,`longitud`,`area`,`unixEntrada`,`unixSalida`,`fecha`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Almacen value) {
        __bind(stmt, value);
      }
    };
    // Every column is rewritten, id included with its own value; OR ABORT makes a constraint
    // failure undo this statement and throw.
    this.__updateAdapterOfAlmacen = new EntityDeletionOrUpdateAdapter<Almacen>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Almacen` SET `id` = ?,`nombre` = ?,`direccion` = ?,`latitud` = ?,`longitud` = ?,`area` = ?,`unixEntrada` = ?,`unixSalida` = ?,`fecha` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Almacen value) {
        __bind(stmt, value);
        // Position 10 is the WHERE id; an Almacen with no stored row updates nothing and handle()
        // counts 0.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Almacen WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Almacen";
      }
    };
  }

  // Positions 1 to 9 are the same in the insert and the update.
  private void __bind(final SupportSQLiteStatement stmt, final Almacen value) {
    // The server-given id is bound as is; the insert has no nullif, so an id of 0 is stored as 0.
    stmt.bindLong(1, value.getId());
    // nombre, direccion and fecha are nullable and bound as NULL when missing; latitud, longitud
    // and the Unix times are primitives and never NULL.
    if (value.getNombre() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getNombre());
    }
    if (value.getDireccion() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDireccion());
    }
    stmt.bindDouble(4, value.getLatitud());
    stmt.bindDouble(5, value.getLongitud());
    // area has no NULL branch: the converter's string is always bound.
    stmt.bindString(6, __listListDoubleConverter.fromArrayList(value.getArea()));
    stmt.bindLong(7, value.getUnixEntrada());
    stmt.bindLong(8, value.getUnixSalida());
    if (value.getFecha() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getFecha());
    }
  }

  @Override
  public Object insert(final Almacen almacen, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Runs in its own transaction, committed only once setTransactionSuccessful is reached; an
        // exception rolls it back in endTransaction.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAlmacen.insertAndReturnId(almacen);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Almacen almacen, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // handle() adds the number of rows changed, which is 0 when no row has that id.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfAlmacen.handle(almacen);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final Almacen almacen,
      final Continuation<? super Long> $completion) {
    // withTransaction makes the DAO calls inside the default insertOrUpdate commit or roll back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AlmacenDAO.DefaultImpls.insertOrUpdate(AlmacenDAO_Impl.this, almacen, __cont), $completion);
  }

  @Override
  public int delete(final long idAlmacen) {
    // A blocking call; it throws when made inside a suspending transaction such as
    // insertOrUpdate's.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired per call and released in the outer finally, even when the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, idAlmacen);
    try {
      __db.beginTransaction();
      try {
        // Rows removed: 0 when the id is not stored.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same pattern as delete without a parameter; the result is the number of rows the table held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object getAlmacen(final long idAlmacen, final Continuation<? super Almacen> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Almacen WHERE id = ?", 1);
    _statement.bindLong(1, idAlmacen);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Almacen>() {
      @Override
      public Almacen call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null when the warehouse is not stored; DocumentoRepository relies on that.
          return _cursor.moveToFirst() ? __entityCursorConverter_Almacen(_cursor) : null;
        } finally {
          _cursor.close();
          // Returns the query to Room's pool after the cursor is closed, so it must not be touched
          // afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAlmacenes(final Continuation<? super List<Almacen>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Almacen", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Almacen>>() {
      @Override
      @NonNull
      public List<Almacen> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<Almacen> _result = new ArrayList<Almacen>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Almacen(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Almacen __entityCursorConverter_Almacen(@NonNull final Cursor cursor) {
    // Columns are found by name, so the column order of SELECT * does not matter; a missing column
    // throws.
    final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(cursor, "nombre");
    final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(cursor, "direccion");
    final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(cursor, "area");
    final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(cursor, "fecha");
    // The constructor takes id through area, with a NULL area passed to fromString as null;
    // unixEntrada, unixSalida and fecha are set afterwards through setters.
    final Almacen _entity = new Almacen(
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.isNull(_cursorIndexOfNombre) ? null : cursor.getString(_cursorIndexOfNombre),
        cursor.isNull(_cursorIndexOfDireccion) ? null : cursor.getString(_cursorIndexOfDireccion),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitud")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitud")),
        __listListDoubleConverter.fromString(cursor.isNull(_cursorIndexOfArea) ? null : cursor.getString(_cursorIndexOfArea)));
    _entity.setUnixEntrada(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "unixEntrada")));
    _entity.setUnixSalida(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "unixSalida")));
    _entity.setFecha(cursor.isNull(_cursorIndexOfFecha) ? null : cursor.getString(_cursorIndexOfFecha));
    return _entity;
  }

  // The area converter is created here, so the database supplies none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
