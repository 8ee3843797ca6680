/*
 * Reads and writes Archivo rows, moving files through estado values and selecting them by
 * document, tipo and estado. An insert lets SQLite assign the key when the id is 0, while updates
 * and deletes find the row by id. setArchivosAEnviar moves a document's taken files to the send
 * queue in one statement. Single-row reads return the first match or null, list reads share
 * __queryList, and every row becomes an Archivo in __entityCursorConverter_Archivo. delete is the
 * only blocking query method; the rest suspend through CoroutinesRoom.execute, and insertOrUpdate
 * runs the interface's default body inside one withTransaction.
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

import com.privovia.distrack.data.entity.Archivo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Archivo table. tipo 1 is a photo, 2 the signature (CustomPreferences.TIPOFILE);
 * estado 'C' taken, 'E' queued to send, 'F'/'X' uploaded, 'B' to delete. The annotations' tipo
 * and estado_envio values have no counterpart in the entity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArchivoDAO_Impl implements ArchivoDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Archivo> __insertionAdapterOfArchivo;

  private final EntityDeletionOrUpdateAdapter<Archivo> __deletionAdapterOfArchivo;

  private final EntityDeletionOrUpdateAdapter<Archivo> __updateAdapterOfArchivo;

  private final SharedSQLiteStatement __preparedStmtOfSetArchivosAEnviar;

  public ArchivoDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // A nonzero id such as 5 is inserted as 5; if 5 already exists, OR IGNORE keeps the old row
    // and insertAndReturnId reports -1.
    this.__insertionAdapterOfArchivo = new EntityInsertionAdapter<Archivo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the key.
        return "INSERT OR IGNORE INTO `Archivo` (`idDocumento`,`fecha`,`rutaArchivo`,`latitud`,`longitud`,`altitud`,`tipo`,`estado`,`id`,`idUsuario`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Archivo value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfArchivo = new EntityDeletionOrUpdateAdapter<Archivo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Archivo` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Archivo value) {
        // Only the key is bound, so a copy with changed fields still deletes the stored row with
        // the same id.
        stmt.bindLong(1, value.getId());
      }
    };
    // Every column is rewritten. Position 9 sets id to its own value here without nullif, unlike
    // the insert.
    this.__updateAdapterOfArchivo = new EntityDeletionOrUpdateAdapter<Archivo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Archivo` SET `idDocumento` = ?,`fecha` = ?,`rutaArchivo` = ?,`latitud` = ?,`longitud` = ?,`altitud` = ?,`tipo` = ?,`estado` = ?,`id` = ?,`idUsuario` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Archivo value) {
        __bind(stmt, value);
        // Position 11 is the WHERE id; a new Archivo whose id is still 0 matches no row created by
        // the insert, so handle() counts 0.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfSetArchivosAEnviar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only taken files are queued; queued, uploaded and to-delete rows keep their estado.
        return "UPDATE Archivo SET estado = 'E' WHERE idDocumento = ? AND estado = 'C'";
      }
    };
  }

  // Positions 1 to 10 are the same in the insert and the update.
  private static void __bind(final SupportSQLiteStatement stmt, final Archivo value) {
    // idDocumento, tipo and idUsuario are primitives and always bound; fecha, rutaArchivo and
    // estado become NULL when missing.
    stmt.bindLong(1, value.getIdDocumento());
    if (value.getFecha() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getFecha());
    }
    if (value.getRutaArchivo() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getRutaArchivo());
    }
    stmt.bindDouble(4, value.getLatitud());
    stmt.bindDouble(5, value.getLongitud());
    stmt.bindDouble(6, value.getAltitud());
    stmt.bindLong(7, value.getTipo());
    if (value.getEstado() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getEstado());
    }
    // Position 9 feeds nullif(?, 0) in the insert and is a plain value in the update.
    stmt.bindLong(9, value.getId());
    // idUsuario is an int widened to long for binding and read back with getInt.
    stmt.bindLong(10, value.getIdUsuario());
  }

  @Override
  public Object insert(final Archivo archivo, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The inserted row's id, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfArchivo.insertAndReturnId(archivo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Archivo archivo, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Count of rows changed; 0 when no stored row has this id.
          _total += __updateAdapterOfArchivo.handle(archivo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final Archivo archivo,
      final Continuation<? super Long> $completion) {
    // withTransaction makes the DAO calls inside the default insertOrUpdate commit or roll back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ArchivoDAO.DefaultImpls.insertOrUpdate(ArchivoDAO_Impl.this, archivo, __cont), $completion);
  }

  @Override
  public int delete(final Archivo archivo) {
    // A blocking call; it throws when made inside a suspending transaction such as
    // insertOrUpdate's.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Rows removed: 0 when the id is not stored.
      _total += __deletionAdapterOfArchivo.handle(archivo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object setArchivosAEnviar(final long idDocumento,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Released in the finally after the transaction ends, whether or not the update succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetArchivosAEnviar.acquire();
        _stmt.bindLong(1, idDocumento);
        __db.beginTransaction();
        try {
          // Count of rows moved from C to E. A document with three taken photos and a signature
          // already queued returns 3.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetArchivosAEnviar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getFirmaPorDocumento(final long idDocumento,
      final Continuation<? super Archivo> $completion) {
    // tipo 2 only; if a document has more than one, moveToFirst returns whichever row SQLite
    // yields first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Archivo WHERE tipo = 2 AND idDocumento = ?", 1);
    _statement.bindLong(1, idDocumento);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Archivo>() {
      @Override
      public Archivo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null while the document has no signature; ArchivoRepository declares it nullable.
          return _cursor.moveToFirst() ? __entityCursorConverter_Archivo(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFotosPorDocumento(final long idDocumento,
      final Continuation<? super List<Archivo>> $completion) {
    // tipo 1 rows of one document; there is no ORDER BY, so they come in the order SQLite returns
    // them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Archivo WHERE tipo = 1 AND idDocumento = ?", 1);
    _statement.bindLong(1, idDocumento);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getArchivosPorDocumento(final long idDocumento,
      final Continuation<? super List<Archivo>> $completion) {
    // Every tipo, photos and signature together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Archivo WHERE idDocumento = ?", 1);
    _statement.bindLong(1, idDocumento);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getArchivosPendientesEnvio(final Continuation<? super List<Archivo>> $completion) {
    // Rows queued by setArchivosAEnviar, across all documents.
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM Archivo WHERE estado = 'E'", 0), $completion);
  }

  @Override
  public Object getArchivosPendientesEliminar(
      final Continuation<? super List<Archivo>> $completion) {
    // Rows marked 'B', across all documents.
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM Archivo WHERE estado = 'B'", 0), $completion);
  }

  // Takes ownership of the statement passed in: it is released after the cursor is read, so
  // callers must not reuse it.
  private Object __queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<Archivo>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Archivo>>() {
      @Override
      @NonNull
      public List<Archivo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty list when nothing matches, never null.
          final List<Archivo> _result = new ArrayList<Archivo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Archivo(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Archivo __entityCursorConverter_Archivo(@NonNull final Cursor cursor) {
    // Columns are looked up by name, so any column order from SELECT * works.
    final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(cursor, "fecha");
    final int _cursorIndexOfRutaArchivo = CursorUtil.getColumnIndexOrThrow(cursor, "rutaArchivo");
    final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(cursor, "estado");
    // The constructor covers idDocumento through estado; id and idUsuario are set afterwards.
    final Archivo _entity = new Archivo(
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "idDocumento")),
        cursor.isNull(_cursorIndexOfFecha) ? null : cursor.getString(_cursorIndexOfFecha),
        cursor.isNull(_cursorIndexOfRutaArchivo) ? null : cursor.getString(_cursorIndexOfRutaArchivo),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitud")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitud")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "altitud")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tipo")),
        cursor.isNull(_cursorIndexOfEstado) ? null : cursor.getString(_cursorIndexOfEstado));
    _entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setIdUsuario(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "idUsuario")));
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database supplies no type converter to this DAO.
    return Collections.emptyList();
  }
}
