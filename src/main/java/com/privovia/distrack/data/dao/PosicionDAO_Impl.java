/*
 * Stores location fixes in the Posicion table and serves them back: new fixes get a
 * database-assigned key, fixes with estado 'P' are listed oldest first, and rows can be rewritten
 * in full or deleted by idPosicion. Every write runs on Room's write path inside its own
 * transaction, while the two reads run cancellably and map rows by column name. insert and update
 * share one binder for the fourteen columns, and insertOrUpdate runs the interface's default body
 * inside a single withTransaction.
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

import com.privovia.distrack.data.entity.Posicion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Posicion table, keyed by idPosicion (the annotations' id and enviado are
 * idPosicion and estado here). estado 'P' pending, 'E' sent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PosicionDAO_Impl implements PosicionDAO {
  private final RoomDatabase __db;

  // Used only by insert; with a 0 key turned into NULL, insertAndReturnId yields the idPosicion
  // SQLite assigned.
  private final EntityInsertionAdapter<Posicion> __insertionAdapterOfPosicion;

  // Used only by update; UPDATE OR ABORT makes a constraint conflict throw, and the surrounding
  // transaction then ends without its success mark.
  private final EntityDeletionOrUpdateAdapter<Posicion> __updateAdapterOfPosicion;

  private final SharedSQLiteStatement __preparedStmtOfDeletePosicion;

  public PosicionDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosicion = new EntityInsertionAdapter<Posicion>(__db) {
      // A nonzero idPosicion already in the table makes OR IGNORE skip the row, and insert then
      // returns -1.
      @Override
      @NonNull
      protected String createQuery() {
        // An idPosicion of 0 becomes NULL, so SQLite assigns the key.
        return "INSERT OR IGNORE INTO `Posicion` (`idUsuario`,`latitud`,`longitud`,`altitud`,`velocidad`,`rumbo`,`unix`,`estado`,`idPosicion`,`direccion`,`distrito`,`numeroAvenida`,`pais`,`provincia`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Posicion value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfPosicion = new EntityDeletionOrUpdateAdapter<Posicion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Posicion` SET `idUsuario` = ?,`latitud` = ?,`longitud` = ?,`altitud` = ?,`velocidad` = ?,`rumbo` = ?,`unix` = ?,`estado` = ?,`idPosicion` = ?,`direccion` = ?,`distrito` = ?,`numeroAvenida` = ?,`pais` = ?,`provincia` = ? WHERE `idPosicion` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Posicion value) {
        __bind(stmt, value);
        // Position 15 is the WHERE key while position 9 sets idPosicion to the same value, so the
        // key never moves: a fix with idPosicion 7 binds 7 at both.
        stmt.bindLong(15, value.getIdPosicion());
      }
    };
    this.__preparedStmtOfDeletePosicion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Posicion WHERE idPosicion = ?";
      }
    };
  }

  // Positions 1 to 14 are the same in the insert and the update.
  private static void __bind(final SupportSQLiteStatement stmt, final Posicion value) {
    stmt.bindLong(1, value.getIdUsuario());
    stmt.bindDouble(2, value.getLatitud());
    stmt.bindDouble(3, value.getLongitud());
    stmt.bindDouble(4, value.getAltitud());
    stmt.bindDouble(5, value.getVelocidad());
    // rumbo and estado are NOT NULL in the schema; direccion through provincia are nullable and
    // may bind NULL.
    __bindString(stmt, 6, value.getRumbo());
    stmt.bindLong(7, value.getUnix());
    __bindString(stmt, 8, value.getEstado());
    // Bound as a plain long: on insert nullif turns 0 into NULL, on update it is written back
    // unchanged.
    stmt.bindLong(9, value.getIdPosicion());
    __bindString(stmt, 10, value.getDireccion());
    __bindString(stmt, 11, value.getDistrito());
    __bindString(stmt, 12, value.getNumeroAvenida());
    __bindString(stmt, 13, value.getPais());
    __bindString(stmt, 14, value.getProvincia());
  }

  // The framework's bindString throws on null, so nullable text goes through here.
  private static void __bindString(final SupportSQLiteStatement stmt, final int index,
      final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Hands on the row id from insertAndReturnId, which for this table is the new idPosicion, or -1
  // when the row was skipped.
  @Override
  public Object insert(final Posicion posicion, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPosicion.insertAndReturnId(posicion);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Hands on the rows changed, 0 when no row has the idPosicion.
  @Override
  public Object update(final Posicion posicion, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfPosicion.handle(posicion);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Completes with Unit, unlike the DocumentoDAO version; the choice between insert and update
  // lives in the interface default body run here inside one transaction.
  @Override
  public Object insertOrUpdate(final Posicion posicion,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PosicionDAO.DefaultImpls.insertOrUpdate(PosicionDAO_Impl.this, posicion, __cont), $completion);
  }

  // Takes an int key; deleting an idPosicion that is absent changes no row and raises no error.
  @Override
  public Object deletePosicion(final int idPosicion, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePosicion.acquire();
        _stmt.bindLong(1, idPosicion);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePosicion.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getPosicionUltima(final Continuation<? super Posicion> $completion) {
    // Keys are assigned in insertion order, so the highest idPosicion is the newest fix.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Posicion ORDER BY idPosicion DESC LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Posicion>() {
      @Override
      public Posicion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null when the table is empty.
          return _cursor.moveToFirst() ? __entityCursorConverter_Posicion(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPosicionesPendientes(final Continuation<? super List<Posicion>> $completion) {
    // Only rows with estado 'P', in ascending key order, so the list comes out in insertion order;
    // none pending gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Posicion WHERE estado = 'P' ORDER BY idPosicion", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Posicion>>() {
      @Override
      @NonNull
      public List<Posicion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Posicion> _result = new ArrayList<Posicion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Posicion(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds the object from the eight constructor columns, then sets idPosicion and the five
  // address fields through setters, so a new column must be added in one of the two places.
  private Posicion __entityCursorConverter_Posicion(@NonNull final Cursor cursor) {
    final Posicion _entity = new Posicion(
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "idUsuario")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitud")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitud")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "altitud")),
        cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "velocidad")),
        __getString(cursor, "rumbo"),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "unix")),
        __getString(cursor, "estado"));
    _entity.setIdPosicion(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "idPosicion")));
    _entity.setDireccion(__getString(cursor, "direccion"));
    _entity.setDistrito(__getString(cursor, "distrito"));
    _entity.setNumeroAvenida(__getString(cursor, "numeroAvenida"));
    _entity.setPais(__getString(cursor, "pais"));
    _entity.setProvincia(__getString(cursor, "provincia"));
    return _entity;
  }

  // Maps SQL NULL to null, which the five nullable address columns need.
  private static String __getString(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // Empty because every Posicion column binds as a number or text without a converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
