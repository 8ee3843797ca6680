/*
 * Stores and reads DocumentoEstado rows in SQLite through Room, mapping each entity field to a
 * column of the DocumentoEstado table. Writes use three statement holders that the constructor
 * creates once and every later call reuses: a full-row insert, a full-row update keyed by id, and
 * an update of estado alone. Each public method hands its work to CoroutinesRoom as a Callable and
 * returns through a Kotlin Continuation, so the database is not touched on the caller's thread.
 * Writes run inside explicit transactions. Reads open a cursor, copy rows into entities, and close
 * the cursor and release the query in finally.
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

import com.privovia.distrack.data.entity.DocumentoEstado;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements DocumentoEstadoDAO against a single RoomDatabase; every statement holder below is
 * tied to that database and lives as long as this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentoEstadoDAO_Impl implements DocumentoEstadoDAO {
  // The database every method uses to open transactions, run queries and pick the executor that
  // coroutine work is dispatched to.
  private final RoomDatabase db;

  // Holds the INSERT text and its binding; insertAndReturnId uses it for single-row inserts.
  private final EntityInsertionAdapter<DocumentoEstado> __insertionAdapterOfDocumentoEstado;

  // Full-row update adapter; handle(entity) binds the entity and returns how many rows the WHERE
  // id = ? clause changed.
  private final EntityDeletionOrUpdateAdapter<DocumentoEstado> __updateAdapterOfDocumentoEstado;

  // Reusable statement that changes only estado; each acquire must be matched by a release so the
  // next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentoEstado;

  // Wires the three statement holders to the database; the write methods below use only these
  // holders and never build their own statements.
  public DocumentoEstadoDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDocumentoEstado = new EntityInsertionAdapter<DocumentoEstado>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a uniqueness or key constraint instead of raising, and
        // the insert then yields -1 rather than a row id. nullif(?, 0) turns an id of 0 into NULL,
        // which lets SQLite choose the key when id is an integer primary key; an id of 12 is
        // stored as 12.
        return "INSERT OR IGNORE INTO `DocumentoEstado` (`idDocumento`,`codigoEstado`,`fecha`,`id`,`idUsuario`,`latitud`,`longitud`,`altitud`,`idMotivo`,`comentario`,`estado`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DocumentoEstado value) {
        // Parameter positions follow the column list in the query text, so reordering one without
        // the other would put values in the wrong columns.
        stmt.bindLong(1, value.getIdDocumento());
        // Nullable reference fields are bound with bindNull because the typed bind calls need a
        // value. Primitive fields (idDocumento, fecha, id, idUsuario and the coordinates) are
        // always bound as numbers.
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoEstado());
        }
        stmt.bindLong(3, value.getFecha());
        // The raw id goes to parameter 4, where nullif in the SQL decides whether it is kept or
        // becomes NULL.
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getIdUsuario());
        stmt.bindDouble(6, value.getLatitud());
        stmt.bindDouble(7, value.getLongitud());
        stmt.bindDouble(8, value.getAltitud());
        if (value.getIdMotivo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIdMotivo());
        }
        if (value.getComentario() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getComentario());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEstado());
        }
      }
    };
    this.__updateAdapterOfDocumentoEstado = new EntityDeletionOrUpdateAdapter<DocumentoEstado>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, which also ends the
        // transaction opened in update without committing. Every column, id included, is rewritten
        // from the entity, and the target row is the one whose id matches the entity's id.
        return "UPDATE OR ABORT `DocumentoEstado` SET `idDocumento` = ?,`codigoEstado` = ?,`fecha` = ?,`id` = ?,`idUsuario` = ?,`latitud` = ?,`longitud` = ?,`altitud` = ?,`idMotivo` = ?,`comentario` = ?,`estado` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DocumentoEstado value) {
        // Parameters 1 to 11 match the insert binding one for one; only the extra WHERE parameter
        // differs.
        stmt.bindLong(1, value.getIdDocumento());
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoEstado());
        }
        stmt.bindLong(3, value.getFecha());
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getIdUsuario());
        stmt.bindDouble(6, value.getLatitud());
        stmt.bindDouble(7, value.getLongitud());
        stmt.bindDouble(8, value.getAltitud());
        if (value.getIdMotivo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIdMotivo());
        }
        if (value.getComentario() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getComentario());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEstado());
        }
        // Parameter 12 fills WHERE id = ?, so an entity with id 5 updates the row with id 5; if no
        // such row exists nothing changes and the count is 0.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfUpdateDocumentoEstado = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Parameter 1 is the new estado and parameter 2 the row id; updateDocumentoEstado binds
        // them in that order.
        final String _query = "UPDATE DocumentoEstado SET estado = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one entity in its own transaction and resumes the caller with the row id as a Long.
  @Override
  public Object insert(final DocumentoEstado documentoEstado,
      final Continuation<? super Long> continuation) {
    // The true flag asks CoroutinesRoom to run the callable on Room's transaction executor. The
    // returned Object is either the result or a suspension marker for the Kotlin caller.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is never reached and
        // endTransaction in finally rolls the insert back.
        db.beginTransaction();
        try {
          // Yields the new row id, or -1 when OR IGNORE skipped the row.
          final long _result = __insertionAdapterOfDocumentoEstado.insertAndReturnId(documentoEstado);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites the row whose id equals the entity's id and resumes with the number of rows changed.
  @Override
  public Object update(final DocumentoEstado documentoEstado,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // handle returns the changed-row count, which is added to _total, so the result is 0 when
        // no row has the entity's id and 1 when one does.
        int _total = 0;
        db.beginTransaction();
        try {
          _total +=__updateAdapterOfDocumentoEstado.handle(documentoEstado);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default insertOrUpdate inside a transaction.
  @Override
  public Object insertOrUpdate(final DocumentoEstado documentoEstado,
      final Continuation<? super Long> $completion) {
    // withTransaction suspends until the transaction is open, passes the continuation into the
    // default body, and commits only if that body finishes without throwing. Any calls the body
    // makes on this instance run inside that same transaction.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> DocumentoEstadoDAO.DefaultImpls.insertOrUpdate(DocumentoEstadoDAO_Impl.this, documentoEstado, __cont), $completion);
  }

  // Sets only estado on the row with the given id and leaves the other columns untouched; resumes
  // with the changed-row count.
  @Override
  public Object updateDocumentoEstado(final long idDocumentoEstado, final String estado,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens, because binding
        // does not touch the database.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentoEstado.acquire();
        int _argIndex = 1;
        // A null estado is bound as SQL NULL; for example, updateDocumentoEstado(5, null) sets
        // estado to NULL on row 5.
        if (estado == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, estado);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, idDocumentoEstado);
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows changed: 1 when the id exists, 0
          // otherwise.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Releasing in finally, after endTransaction, hands the statement back for reuse even
          // when the update throws.
          __preparedStmtOfUpdateDocumentoEstado.release(_stmt);
        }
      }
    }, continuation);
  }

  // Resumes with every row whose estado is 'P', each mapped to an entity.
  @Override
  public Object getDocumentoEstadoPendientes(
      final Continuation<? super List<DocumentoEstado>> continuation) {
    // The query has no parameters, so it is acquired with a bind count of 0. With no ORDER BY,
    // rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM DocumentoEstado WHERE estado = 'P'";
    // RoomSQLiteQuery comes from a shared pool and is released in the callable's finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom so that cancelling the calling coroutine can also
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read: no transaction is opened and the callable runs on Room's query
    // executor.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DocumentoEstado>>() {
      @Override
      @NonNull
      public List<DocumentoEstado> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before rows are read.
          // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
          // instead of reading the wrong data.
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "idUsuario");
          final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
          final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
          final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfComentario = CursorUtil.getColumnIndexOrThrow(_cursor, "comentario");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          // The list is sized from the row count so it never has to grow. With no matching rows
          // the loop never runs and an empty list, not null, is returned.
          final List<DocumentoEstado> _result = new ArrayList<DocumentoEstado>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentoEstado _item;
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final String _tmpCodigoEstado;
            // Nullable columns are checked with isNull first so that SQL NULL becomes a Java null;
            // primitive columns are read directly.
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final long _tmpFecha;
            _tmpFecha = _cursor.getLong(_cursorIndexOfFecha);
            // Only idDocumento, codigoEstado and fecha go through the constructor; the other
            // columns are copied in with setters, so the entity must provide both.
            _item = new DocumentoEstado(_tmpIdDocumento,_tmpCodigoEstado,_tmpFecha);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpIdUsuario;
            _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
            _item.setIdUsuario(_tmpIdUsuario);
            final double _tmpLatitud;
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
            _item.setLatitud(_tmpLatitud);
            final double _tmpLongitud;
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
            _item.setLongitud(_tmpLongitud);
            final double _tmpAltitud;
            _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
            _item.setAltitud(_tmpAltitud);
            // idMotivo is read into a boxed Long so a NULL column stays null instead of becoming
            // 0.
            final Long _tmpIdMotivo;
            if (_cursor.isNull(_cursorIndexOfIdMotivo)) {
              _tmpIdMotivo = null;
            } else {
              _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            }
            _item.setIdMotivo(_tmpIdMotivo);
            final String _tmpComentario;
            if (_cursor.isNull(_cursorIndexOfComentario)) {
              _tmpComentario = null;
            } else {
              _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
            }
            _item.setComentario(_tmpComentario);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            _item.setEstado(_tmpEstado);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, because the query object may
          // be handed to another caller as soon as it is released.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with one row for the document whose estado is 'C', or with null.
  @Override
  public Object getDocumentoEstadoPorDocumento(final long idDocumento,
      final Continuation<? super DocumentoEstado> continuation) {
    // Only rows for the given document with estado 'C' match. With no ORDER BY, SQLite decides
    // which row comes first when several match.
    final String _sql = "SELECT * FROM DocumentoEstado WHERE idDocumento = ? AND estado = 'C'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the document id to the single placeholder; the literal 'C' is fixed in the SQL text.
    _statement.bindLong(_argIndex, idDocumento);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DocumentoEstado>() {
      @Override
      @Nullable
      public DocumentoEstado call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "idUsuario");
          final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
          final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
          final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfComentario = CursorUtil.getColumnIndexOrThrow(_cursor, "comentario");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final DocumentoEstado _result;
          // Only the first row is mapped and any further rows are ignored. An empty result makes
          // the method return null, as the @Nullable on call allows.
          if (_cursor.moveToFirst()) {
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final long _tmpFecha;
            _tmpFecha = _cursor.getLong(_cursorIndexOfFecha);
            _result = new DocumentoEstado(_tmpIdDocumento,_tmpCodigoEstado,_tmpFecha);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpIdUsuario;
            _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
            _result.setIdUsuario(_tmpIdUsuario);
            final double _tmpLatitud;
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
            _result.setLatitud(_tmpLatitud);
            final double _tmpLongitud;
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
            _result.setLongitud(_tmpLongitud);
            final double _tmpAltitud;
            _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
            _result.setAltitud(_tmpAltitud);
            final Long _tmpIdMotivo;
            if (_cursor.isNull(_cursorIndexOfIdMotivo)) {
              _tmpIdMotivo = null;
            } else {
              _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            }
            _result.setIdMotivo(_tmpIdMotivo);
            final String _tmpComentario;
            if (_cursor.isNull(_cursorIndexOfComentario)) {
              _tmpComentario = null;
            } else {
              _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
            }
            _result.setComentario(_tmpComentario);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            _result.setEstado(_tmpEstado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with the first row matching both the document id and codigoEstado, or with null.
  @Override
  public Object getDocumentoEstadoPorDocumentoYCodigoEstado(final long idDocumento,
      final String codigoEstado, final Continuation<? super DocumentoEstado> continuation) {
    // Both the document id and codigoEstado narrow the match, whatever the row's estado is.
    final String _sql = "SELECT * FROM DocumentoEstado WHERE idDocumento = ? AND codigoEstado = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocumento);
    _argIndex = 2;
    // A null codigoEstado is bound as NULL. Because codigoEstado = NULL is never true in SQL, such
    // a call finds no row and returns null.
    if (codigoEstado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigoEstado);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DocumentoEstado>() {
      @Override
      @Nullable
      public DocumentoEstado call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "idUsuario");
          final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
          final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
          final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfComentario = CursorUtil.getColumnIndexOrThrow(_cursor, "comentario");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final DocumentoEstado _result;
          // As in the other single-row readers, the first row is used and an empty cursor gives
          // null.
          if (_cursor.moveToFirst()) {
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final long _tmpFecha;
            _tmpFecha = _cursor.getLong(_cursorIndexOfFecha);
            _result = new DocumentoEstado(_tmpIdDocumento,_tmpCodigoEstado,_tmpFecha);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpIdUsuario;
            _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
            _result.setIdUsuario(_tmpIdUsuario);
            final double _tmpLatitud;
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
            _result.setLatitud(_tmpLatitud);
            final double _tmpLongitud;
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
            _result.setLongitud(_tmpLongitud);
            final double _tmpAltitud;
            _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
            _result.setAltitud(_tmpAltitud);
            final Long _tmpIdMotivo;
            if (_cursor.isNull(_cursorIndexOfIdMotivo)) {
              _tmpIdMotivo = null;
            } else {
              _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            }
            _result.setIdMotivo(_tmpIdMotivo);
            final String _tmpComentario;
            if (_cursor.isNull(_cursorIndexOfComentario)) {
              _tmpComentario = null;
            } else {
              _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
            }
            _result.setComentario(_tmpComentario);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            _result.setEstado(_tmpEstado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with one row for the document whose estado is 'C', or with null; its query text is the
  // same as in getDocumentoEstadoPorDocumento.
  @Override
  public Object getDocumentoEstadoCreadoPorDocumento(final long idDocumento,
      final Continuation<? super DocumentoEstado> continuation) {
    final String _sql = "SELECT * FROM DocumentoEstado WHERE idDocumento = ? AND estado = 'C'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocumento);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DocumentoEstado>() {
      @Override
      @Nullable
      public DocumentoEstado call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "idUsuario");
          final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
          final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
          final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfComentario = CursorUtil.getColumnIndexOrThrow(_cursor, "comentario");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final DocumentoEstado _result;
          // The mapping below copies all eleven columns into the entity; when no row exists the
          // result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final long _tmpFecha;
            _tmpFecha = _cursor.getLong(_cursorIndexOfFecha);
            _result = new DocumentoEstado(_tmpIdDocumento,_tmpCodigoEstado,_tmpFecha);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpIdUsuario;
            _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
            _result.setIdUsuario(_tmpIdUsuario);
            final double _tmpLatitud;
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
            _result.setLatitud(_tmpLatitud);
            final double _tmpLongitud;
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
            _result.setLongitud(_tmpLongitud);
            final double _tmpAltitud;
            _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
            _result.setAltitud(_tmpAltitud);
            final Long _tmpIdMotivo;
            if (_cursor.isNull(_cursorIndexOfIdMotivo)) {
              _tmpIdMotivo = null;
            } else {
              _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            }
            _result.setIdMotivo(_tmpIdMotivo);
            final String _tmpComentario;
            if (_cursor.isNull(_cursorIndexOfComentario)) {
              _tmpComentario = null;
            } else {
              _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
            }
            _result.setComentario(_tmpComentario);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            _result.setEstado(_tmpEstado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with the row for the document whose estado is 'E' and whose fecha is earliest, or with
  // null.
  @Override
  public Object getDocumentoEstadoPorDocumentoEnviado(final long idDocumento,
      final Continuation<? super DocumentoEstado> continuation) {
    // ORDER BY fecha sorts in ascending order, so moveToFirst picks the earliest 'E' row; of rows
    // with fecha 300 and 100, the one with 100 is returned. SQLite decides the order among rows
    // with equal fecha.
    final String _sql = "SELECT * FROM DocumentoEstado WHERE idDocumento = ? AND estado = 'E' ORDER BY fecha";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocumento);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DocumentoEstado>() {
      @Override
      @Nullable
      public DocumentoEstado call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "idUsuario");
          final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
          final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
          final int _cursorIndexOfAltitud = CursorUtil.getColumnIndexOrThrow(_cursor, "altitud");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfComentario = CursorUtil.getColumnIndexOrThrow(_cursor, "comentario");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final DocumentoEstado _result;
          // Only that earliest row is read; the result is null when the document has no 'E' rows.
          if (_cursor.moveToFirst()) {
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            final long _tmpFecha;
            _tmpFecha = _cursor.getLong(_cursorIndexOfFecha);
            _result = new DocumentoEstado(_tmpIdDocumento,_tmpCodigoEstado,_tmpFecha);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpIdUsuario;
            _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
            _result.setIdUsuario(_tmpIdUsuario);
            final double _tmpLatitud;
            _tmpLatitud = _cursor.getDouble(_cursorIndexOfLatitud);
            _result.setLatitud(_tmpLatitud);
            final double _tmpLongitud;
            _tmpLongitud = _cursor.getDouble(_cursorIndexOfLongitud);
            _result.setLongitud(_tmpLongitud);
            final double _tmpAltitud;
            _tmpAltitud = _cursor.getDouble(_cursorIndexOfAltitud);
            _result.setAltitud(_tmpAltitud);
            final Long _tmpIdMotivo;
            if (_cursor.isNull(_cursorIndexOfIdMotivo)) {
              _tmpIdMotivo = null;
            } else {
              _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            }
            _result.setIdMotivo(_tmpIdMotivo);
            final String _tmpComentario;
            if (_cursor.isNull(_cursorIndexOfComentario)) {
              _tmpComentario = null;
            } else {
              _tmpComentario = _cursor.getString(_cursorIndexOfComentario);
            }
            _result.setComentario(_tmpComentario);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            _result.setEstado(_tmpEstado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The same close-then-release order as in the other readers, run whether mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Static hook through which Room asks which type converters this DAO needs.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list means no converters are needed: every field is bound as a long, double or
    // String and read back with the matching cursor getter.
    return Collections.emptyList();
  }
}
