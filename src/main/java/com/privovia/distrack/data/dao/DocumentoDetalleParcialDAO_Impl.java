/*
 * Stores, changes and reads rows of the DocumentoDetalleParcial table through a Room database. The
 * constructor builds three entity adapters (insert, delete, update) and one shared
 * delete-by-document statement, all tied to the same database, and the methods below reuse them.
 * Every write runs inside a database transaction. All methods except the blocking delete hand a
 * Callable to CoroutinesRoom.execute or withTransaction and deliver their result through the
 * Continuation. Each read maps a cursor row to an entity: six columns go through the constructor
 * and the other four through setters.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovia.distrack.data.entity.DocumentoDetalleParcial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentoDetalleParcialDAO_Impl implements DocumentoDetalleParcialDAO {
  // Database that every adapter, statement and query in this class runs against; transactions are
  // begun and ended on it directly.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so when a row clashes with an existing one the new row is skipped
  // instead of raising an error.
  private final EntityInsertionAdapter<DocumentoDetalleParcial> __insertionAdapterOfDocumentoDetalleParcial;

  // Removes a row by its id only; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<DocumentoDetalleParcial> __deletionAdapterOfDocumentoDetalleParcial;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<DocumentoDetalleParcial> __updateAdapterOfDocumentoDetalleParcial;

  // Compiled once and shared between calls. It must be acquired before use and released
  // afterwards, as deleteDocumentoDetalleParciales does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDocumentoDetalleParciales;

  public DocumentoDetalleParcialDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentoDetalleParcial = new EntityInsertionAdapter<DocumentoDetalleParcial>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the bound id is 0. For example, id 0 becomes NULL
        // and id 15 stays 15. This lets SQLite assign the key when id is an integer primary key.
        return "INSERT OR IGNORE INTO `DocumentoDetalleParcial` (`idDocumento`,`idProducto`,`codigoProducto`,`producto`,`cantidadInicial`,`estado`,`id`,`idMotivo`,`cantidadRechazada`,`codigoEstado`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentoDetalleParcial value) {
        // Bind positions 1 to 10 must follow the column list order in createQuery; reordering
        // either one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getIdDocumento());
        stmt.bindLong(2, value.getIdProducto());
        // Nullable text fields are checked first because bindString does not accept null; a null
        // value is bound as SQL NULL instead.
        if (value.getCodigoProducto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoProducto());
        }
        if (value.getProducto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProducto());
        }
        stmt.bindLong(5, value.getCantidadInicial());
        if (value.getEstado() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEstado());
        }
        // The raw id is bound here, including 0; the nullif in the SQL decides whether it is
        // stored.
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getIdMotivo());
        stmt.bindLong(9, value.getCantidadRechazada());
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCodigoEstado());
        }
      }
    };
    this.__deletionAdapterOfDocumentoDetalleParcial = new EntityDeletionOrUpdateAdapter<DocumentoDetalleParcial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DocumentoDetalleParcial` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentoDetalleParcial value) {
        // Parameter 1 feeds the WHERE id = ? clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDocumentoDetalleParcial = new EntityDeletionOrUpdateAdapter<DocumentoDetalleParcial>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops the statement and raises an exception. The id
        // column appears in both SET and WHERE, so the row is found by its id and rewritten with
        // that same value.
        return "UPDATE OR ABORT `DocumentoDetalleParcial` SET `idDocumento` = ?,`idProducto` = ?,`codigoProducto` = ?,`producto` = ?,`cantidadInicial` = ?,`estado` = ?,`id` = ?,`idMotivo` = ?,`cantidadRechazada` = ?,`codigoEstado` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentoDetalleParcial value) {
        // Positions 1 to 10 follow the SET order in createQuery, and position 11 is the WHERE id.
        stmt.bindLong(1, value.getIdDocumento());
        stmt.bindLong(2, value.getIdProducto());
        if (value.getCodigoProducto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoProducto());
        }
        if (value.getProducto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProducto());
        }
        stmt.bindLong(5, value.getCantidadInicial());
        if (value.getEstado() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEstado());
        }
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getIdMotivo());
        stmt.bindLong(9, value.getCantidadRechazada());
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCodigoEstado());
        }
        // Position 11 gets the same id as position 7, so the update never moves a row to a
        // different key.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDocumentoDetalleParciales = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of the given document, whatever its estado.
        final String _query = "DELETE FROM DocumentoDetalleParcial WHERE idDocumento = ?";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the id reported by insertAndReturnId. The true flag runs the
  // Callable as a transactional write.
  @Override
  public Object insert(final DocumentoDetalleParcial detalle,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction means the insert is committed only when
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDocumentoDetalleParcial.insertAndReturnId(detalle);
          // Marks the commit before endTransaction; if insertAndReturnId throws, this line is
          // skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete by id that returns the number of rows removed: 1 when a row with that id
  // existed, 0 when none did.
  @Override
  public int delete(final DocumentoDetalleParcial documentoDetalleParcial) {
    // Throws when called while a suspending transaction, such as the one insertOrUpdate opens, is
    // active on this database, because this blocking method cannot take part in it.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the count of affected rows, which is added to a total that starts at 0.
      _total +=__deletionAdapterOfDocumentoDetalleParcial.handle(documentoDetalleParcial);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the matching row and returns how many rows changed, which is 0 when no row has the
  // entity's id.
  @Override
  public Object update(final DocumentoDetalleParcial detalle,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Same total pattern as delete: 0 when the id matches nothing, otherwise the count that
          // handle returns.
          _total +=__updateAdapterOfDocumentoDetalleParcial.handle(detalle);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default insertOrUpdate logic inside withTransaction, so every DAO call
  // that logic makes shares one transaction and is committed or rolled back together. The
  // transactions that insert and update open nest inside this one.
  @Override
  public Object insertOrUpdate(final DocumentoDetalleParcial detalle,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DocumentoDetalleParcialDAO.DefaultImpls.insertOrUpdate(DocumentoDetalleParcialDAO_Impl.this, detalle, __cont), $completion);
  }

  // Deletes all rows of one document and returns how many were removed; 0 means the document had
  // no rows.
  @Override
  public Object deleteDocumentoDetalleParciales(final long idDocumento,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement. The finally block releases it, even
        // when executeUpdateDelete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentoDetalleParciales.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction begins, so a binding failure never leaves a
        // transaction open.
        _stmt.bindLong(_argIndex, idDocumento);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement stays held until the commit or
          // rollback finishes.
          __preparedStmtOfDeleteDocumentoDetalleParciales.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns only the rows of the given document whose estado is 'C'. Rows with any other estado,
  // including NULL, are left out.
  @Override
  public Object getDocumentoDetalleParciales(final long idDocumento,
      final Continuation<? super List<DocumentoDetalleParcial>> $completion) {
    final String _sql = "SELECT * FROM DocumentoDetalleParcial WHERE idDocumento = ? AND estado = 'C'";
    // Takes a pooled query object sized for 1 argument; it is handed back through release in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocumento);
    // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction, on the non-transaction path.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentoDetalleParcial>>() {
      @Override
      public List<DocumentoDetalleParcial> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. Each lookup throws when a
          // column is missing, so a schema change fails here instead of reading wrong data.
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfIdProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "idProducto");
          final int _cursorIndexOfCodigoProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoProducto");
          final int _cursorIndexOfProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "producto");
          final int _cursorIndexOfCantidadInicial = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidadInicial");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfCantidadRechazada = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidadRechazada");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          // Capacity comes from the cursor's row count. A document with no matching rows gives an
          // empty list, never null.
          final List<DocumentoDetalleParcial> _result = new ArrayList<DocumentoDetalleParcial>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentoDetalleParcial _item;
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final long _tmpIdProducto;
            _tmpIdProducto = _cursor.getLong(_cursorIndexOfIdProducto);
            final String _tmpCodigoProducto;
            // Each nullable text column is read through isNull so that SQL NULL becomes a Java
            // null and not a converted value.
            if (_cursor.isNull(_cursorIndexOfCodigoProducto)) {
              _tmpCodigoProducto = null;
            } else {
              _tmpCodigoProducto = _cursor.getString(_cursorIndexOfCodigoProducto);
            }
            final String _tmpProducto;
            if (_cursor.isNull(_cursorIndexOfProducto)) {
              _tmpProducto = null;
            } else {
              _tmpProducto = _cursor.getString(_cursorIndexOfProducto);
            }
            final int _tmpCantidadInicial;
            // cantidadInicial is read with getInt, matching the int type that the constructor
            // takes.
            _tmpCantidadInicial = _cursor.getInt(_cursorIndexOfCantidadInicial);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            // The constructor takes only the first six columns; id, idMotivo, cantidadRechazada
            // and codigoEstado are set afterwards through setters.
            _item = new DocumentoDetalleParcial(_tmpIdDocumento,_tmpIdProducto,_tmpCodigoProducto,_tmpProducto,_tmpCantidadInicial,_tmpEstado);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdMotivo;
            _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            _item.setIdMotivo(_tmpIdMotivo);
            final int _tmpCantidadRechazada;
            _tmpCantidadRechazada = _cursor.getInt(_cursorIndexOfCantidadRechazada);
            _item.setCantidadRechazada(_tmpCantidadRechazada);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            _item.setCodigoEstado(_tmpCodigoEstado);
            // Rows are appended in cursor order; the query has no ORDER BY, so the order is
            // whatever SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query object is released, and both happen even when
          // mapping a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up the row for one document and product pair. The result is null when none exists; when
  // several match, only the first row the cursor returns is used.
  @Override
  public Object getDocumentoDetalleParcial(final long idDocumento, final long idProducto,
      final Continuation<? super DocumentoDetalleParcial> $completion) {
    final String _sql = "SELECT * FROM DocumentoDetalleParcial WHERE idDocumento = ? AND idProducto = ?";
    // The 2 matches the two placeholders: position 1 is idDocumento and position 2 is idProducto.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocumento);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idProducto);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DocumentoDetalleParcial>() {
      @Override
      public DocumentoDetalleParcial call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfIdProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "idProducto");
          final int _cursorIndexOfCodigoProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoProducto");
          final int _cursorIndexOfProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "producto");
          final int _cursorIndexOfCantidadInicial = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidadInicial");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfCantidadRechazada = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidadRechazada");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          final DocumentoDetalleParcial _result;
          // moveToFirst returns false on an empty result, which leads to the null result in the
          // else branch.
          if (_cursor.moveToFirst()) {
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final long _tmpIdProducto;
            _tmpIdProducto = _cursor.getLong(_cursorIndexOfIdProducto);
            final String _tmpCodigoProducto;
            if (_cursor.isNull(_cursorIndexOfCodigoProducto)) {
              _tmpCodigoProducto = null;
            } else {
              _tmpCodigoProducto = _cursor.getString(_cursorIndexOfCodigoProducto);
            }
            final String _tmpProducto;
            if (_cursor.isNull(_cursorIndexOfProducto)) {
              _tmpProducto = null;
            } else {
              _tmpProducto = _cursor.getString(_cursorIndexOfProducto);
            }
            final int _tmpCantidadInicial;
            _tmpCantidadInicial = _cursor.getInt(_cursorIndexOfCantidadInicial);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            // Same mapping as the list query: the constructor takes six columns and the remaining
            // four are set afterwards.
            _result = new DocumentoDetalleParcial(_tmpIdDocumento,_tmpIdProducto,_tmpCodigoProducto,_tmpProducto,_tmpCantidadInicial,_tmpEstado);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdMotivo;
            _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            _result.setIdMotivo(_tmpIdMotivo);
            final int _tmpCantidadRechazada;
            _tmpCantidadRechazada = _cursor.getInt(_cursorIndexOfCantidadRechazada);
            _result.setCantidadRechazada(_tmpCantidadRechazada);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            _result.setCodigoEstado(_tmpCodigoEstado);
          } else {
            // A missing row is reported as null rather than as an exception.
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

  // Returns all rows whose estado equals the given text, across all documents.
  @Override
  public Object getDocumentoDetalleParcialesPorEstado(final String estado,
      final Continuation<? super List<DocumentoDetalleParcial>> $completion) {
    final String _sql = "SELECT * FROM DocumentoDetalleParcial WHERE estado = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null estado is bound as SQL NULL. Because "estado = NULL" is never true in SQL, that call
    // returns an empty list and not the rows with NULL estado.
    if (estado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estado);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentoDetalleParcial>>() {
      @Override
      public List<DocumentoDetalleParcial> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "idDocumento");
          final int _cursorIndexOfIdProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "idProducto");
          final int _cursorIndexOfCodigoProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoProducto");
          final int _cursorIndexOfProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "producto");
          final int _cursorIndexOfCantidadInicial = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidadInicial");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdMotivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idMotivo");
          final int _cursorIndexOfCantidadRechazada = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidadRechazada");
          final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
          // Empty when nothing matches, as in getDocumentoDetalleParciales.
          final List<DocumentoDetalleParcial> _result = new ArrayList<DocumentoDetalleParcial>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentoDetalleParcial _item;
            final long _tmpIdDocumento;
            _tmpIdDocumento = _cursor.getLong(_cursorIndexOfIdDocumento);
            final long _tmpIdProducto;
            _tmpIdProducto = _cursor.getLong(_cursorIndexOfIdProducto);
            final String _tmpCodigoProducto;
            if (_cursor.isNull(_cursorIndexOfCodigoProducto)) {
              _tmpCodigoProducto = null;
            } else {
              _tmpCodigoProducto = _cursor.getString(_cursorIndexOfCodigoProducto);
            }
            final String _tmpProducto;
            if (_cursor.isNull(_cursorIndexOfProducto)) {
              _tmpProducto = null;
            } else {
              _tmpProducto = _cursor.getString(_cursorIndexOfProducto);
            }
            final int _tmpCantidadInicial;
            _tmpCantidadInicial = _cursor.getInt(_cursorIndexOfCantidadInicial);
            final String _tmpEstado;
            if (_cursor.isNull(_cursorIndexOfEstado)) {
              _tmpEstado = null;
            } else {
              _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            }
            // The constructor and setter split is the same as in the other reads, so the mapping
            // code must change in all three places when a column is added.
            _item = new DocumentoDetalleParcial(_tmpIdDocumento,_tmpIdProducto,_tmpCodigoProducto,_tmpProducto,_tmpCantidadInicial,_tmpEstado);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdMotivo;
            _tmpIdMotivo = _cursor.getLong(_cursorIndexOfIdMotivo);
            _item.setIdMotivo(_tmpIdMotivo);
            final int _tmpCantidadRechazada;
            _tmpCantidadRechazada = _cursor.getInt(_cursorIndexOfCantidadRechazada);
            _item.setCantidadRechazada(_tmpCantidadRechazada);
            final String _tmpCodigoEstado;
            if (_cursor.isNull(_cursorIndexOfCodigoEstado)) {
              _tmpCodigoEstado = null;
            } else {
              _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
            }
            _item.setCodigoEstado(_tmpCodigoEstado);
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

  // The entity needs no type converters, so this returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
