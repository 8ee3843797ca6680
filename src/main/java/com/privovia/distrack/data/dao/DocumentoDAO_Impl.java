/*
 * Keeps document rows in the Documento table, each with client and address text, coordinates, a
 * state, three step timestamps and a product list, and exposes every read and write as a suspend
 * call completed through a Kotlin continuation. Writes run on Room's write path, each in its own
 * transaction, borrowing a shared statement and giving it back afterwards; the ten step updates
 * all go through __executeUpdate, which binds state, optional timestamp and id in that order.
 * Reads build a pooled query, run it cancellably and map rows through one by-name converter. The
 * product list crosses into SQL as text through a converter that the database supplies and this
 * class fetches on first use.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovia.distrack.data.converter.DocumentoDetalleConverter;
import com.privovia.distrack.data.entity.Documento;
import com.privovia.distrack.data.entity.DocumentoUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Documento table. Columns follow the entity's properties; the interface's
 * annotations name columns the entity lacks (unix_inicio_viaje, unix_fin_descarga, fecha, ...), so
 * each step update writes estado and, where the entity has one, its timestamp: arrival and Retorno
 * in unixLlegada, Inicio in unixInicio, the end states in unixFin.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentoDAO_Impl implements DocumentoDAO {
  // Every adapter, statement and query in this class runs against this database, and it also
  // supplies the type converter.
  private final RoomDatabase __db;

  // Used only by insert; binds all 21 columns in the same order as the column list in its SQL.
  private final EntityInsertionAdapter<Documento> __insertionAdapterOfDocumento;

  // Used only by update; handle returns the number of rows changed, so 0 means no row had the id.
  private final EntityDeletionOrUpdateAdapter<DocumentoUpdate> __updateAdapterOfDocumentoUpdateAsDocumento;

  // Each shared statement holds one compiled statement that acquire lends out and release takes
  // back, so every user acquires it, binds fresh arguments and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by the three step updates that write only estado; its SQL has two placeholders, so
  // callers pass a null unix.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEstado;

  // Shared by the arrival and Retorno steps, which both write unixLlegada.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLlegada;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInicio;

  // Shared by the four end steps, Entregado, EntregadoParcial, Rechazado and NoEntregadoFin; they
  // differ only in the estado text passed in.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFin;

  // Used only by updateDocumento; its estado values are fixed in the SQL text.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumento;

  private final SharedSQLiteStatement __preparedStmtOfResetDocumento;

  // Registered by DistrackDatabase.getDatabase through addTypeConverter, so it is taken from the
  // database rather than created here.
  private DocumentoDetalleConverter __documentoDetalleConverter;

  // Only stores the database and defines the SQL; each statement is compiled later, on first
  // acquire, so building the DAO touches no table.
  public DocumentoDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumento = new EntityInsertionAdapter<Documento>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id comes from the server, so it is stored as given. OR IGNORE makes a known id
        // return -1, which insertOrUpdate turns into an update of estado.
        return "INSERT OR IGNORE INTO `Documento` (`id`,`codigo`,`cliente`,`contactoEntrega`,`contactoTelefono`,`orden`,`local`,`direccion`,`distrito`,`latitud`,`longitud`,`horaInicio`,`horaFin`,`prioridad`,`estado`,`fechaDocumento`,`unixLlegada`,`unixInicio`,`unixFin`,`productos`,`idAlmacen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Documento value) {
        // Unlike the Posicion insert, no nullif wraps this id, so 0 is stored as a real key and a
        // second document with id 0 is skipped.
        stmt.bindLong(1, value.getId());
        // Text goes through __bindString so a null binds SQL NULL; in the schema fechaDocumento is
        // the only Documento text column that allows it.
        __bindString(stmt, 2, value.getCodigo());
        __bindString(stmt, 3, value.getCliente());
        __bindString(stmt, 4, value.getContactoEntrega());
        __bindString(stmt, 5, value.getContactoTelefono());
        stmt.bindLong(6, value.getOrden());
        __bindString(stmt, 7, value.getLocal());
        __bindString(stmt, 8, value.getDireccion());
        __bindString(stmt, 9, value.getDistrito());
        stmt.bindDouble(10, value.getLatitud());
        stmt.bindDouble(11, value.getLongitud());
        stmt.bindLong(12, value.getHoraInicio());
        stmt.bindLong(13, value.getHoraFin());
        stmt.bindLong(14, value.getPrioridad());
        __bindString(stmt, 15, value.getEstado());
        __bindString(stmt, 16, value.getFechaDocumento());
        stmt.bindLong(17, value.getUnixLlegada());
        stmt.bindLong(18, value.getUnixInicio());
        stmt.bindLong(19, value.getUnixFin());
        // productos is stored as the single text value the converter produces; reads decode it
        // with the same converter's fromString, so the two directions must stay in step.
        __bindString(stmt, 20, __documentoDetalleConverter().fromArrayList(value.getProductos()));
        stmt.bindLong(21, value.getIdAlmacen());
      }
    };
    // DocumentoUpdate is a partial entity: only estado changes, every other column stays.
    this.__updateAdapterOfDocumentoUpdateAsDocumento = new EntityDeletionOrUpdateAdapter<DocumentoUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound at both placeholder 1 and placeholder 3, so for id 5 the SET writes id =
        // 5 back into the row WHERE id = 5 and only estado really changes.
        return "UPDATE OR REPLACE `Documento` SET `id` = ?,`estado` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final DocumentoUpdate value) {
        stmt.bindLong(1, value.getId());
        __bindString(stmt, 2, value.getEstado());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so deleteAll clears every document; rows in the other tables are
        // left untouched.
        return "DELETE FROM Documento";
      }
    };
    // EnRuta, NoEntregado and RetornoFin: the annotated columns have no counterpart in the entity.
    this.__preparedStmtOfUpdateEstado = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is estado and 2 is id, the order __executeUpdate binds when unix is null.
        return "UPDATE Documento SET estado = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateLlegada = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders run estado, timestamp, id, the bind order of __executeUpdate with a
        // non-null unix; the Inicio and Fin statements below have the same shape.
        return "UPDATE Documento SET estado = ?, unixLlegada = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateInicio = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE Documento SET estado = ?, unixInicio = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateFin = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE Documento SET estado = ?, unixFin = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateDocumento = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The AND estado = 'LLEGAD' guard turns the update into a no-op for a document in any
        // other state; only the timestamp and the id are bound.
        return "UPDATE Documento SET estado = 'En Cola de Envio', unixLlegada = ? WHERE id = ? AND estado = 'LLEGAD'";
      }
    };
    this.__preparedStmtOfResetDocumento = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three step timestamps go back to 0 together with the estado, so no time from an
        // earlier run survives a reset.
        return "UPDATE Documento SET estado = 'PROGRA', unixLlegada = 0, unixInicio = 0, unixFin = 0 WHERE id = ?";
      }
    };
  }

  // The framework's bindString throws on a null value, so every text value that may be null is
  // bound here instead.
  private static void __bindString(final SupportSQLiteStatement stmt, final int index,
      final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Runs on Room's write path; the Long passed on is exactly what insertAndReturnId returns, so
  // insertOrUpdate can test it directly.
  @Override
  public Object insert(final Documento documento, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful, then end in finally: if the insert throws, endTransaction runs
        // without the mark and the write rolls back. Every write method in this class keeps this
        // order.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDocumento.insertAndReturnId(documento);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Passes on the changed-row count from handle: 1 when the id exists, 0 otherwise, since id is
  // the primary key.
  @Override
  public Object update(final DocumentoUpdate documento,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDocumentoUpdateAsDocumento.handle(documento);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default body with this DAO inside withTransaction, so the insert attempt
  // and any follow-up update commit or roll back together.
  @Override
  public Object insertOrUpdate(final Documento documento,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DocumentoDAO.DefaultImpls.insertOrUpdate(DocumentoDAO_Impl.this, documento, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back even when the delete throws.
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

  /**
   * Runs one step update: binds estado, then unix when the statement has a column for it, then
   * the id.
   */
  private Object __executeUpdate(final SharedSQLiteStatement __preparedStmt, final long id,
      final Long unix, final String estado, final Continuation<? super Unit> $completion) {
    // true sends the work to Room's write path; the call completes only once the update has
    // committed or thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmt.acquire();
        // Arguments bind from index 1 upward: for the Llegada statement with unix 1000 that is 1 =
        // estado, 2 = 1000, 3 = id, while a null unix puts the id at 2. A non-null unix with the
        // estado-only statement would bind index 3, which that SQL does not have.
        int _argIndex = 1;
        __bindString(_stmt, _argIndex, estado);
        if (unix != null) {
          _argIndex++;
          _stmt.bindLong(_argIndex, unix);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmt.release(_stmt);
        }
      }
    }, $completion);
  }

  // Passes null rather than unix, so this step writes estado alone; updateDocumentoNoEntregado and
  // updateDocumentoRetornoFin do the same.
  @Override
  public Object updateDocumentoEnRuta(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateEstado, id, null, estado, $completion);
  }

  @Override
  public Object updateDocumentoLlegada(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateLlegada, id, unix, estado, $completion);
  }

  @Override
  public Object updateDocumentoInicio(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateInicio, id, unix, estado, $completion);
  }

  // Writes unixFin, so a later call of any end step overwrites the time an earlier one stored on
  // the same document.
  @Override
  public Object updateDocumentoEntregado(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateFin, id, unix, estado, $completion);
  }

  @Override
  public Object updateDocumentoEntregadoParcial(final long id, final long unix,
      final String estado, final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateFin, id, unix, estado, $completion);
  }

  @Override
  public Object updateDocumentoRechazado(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateFin, id, unix, estado, $completion);
  }

  @Override
  public Object updateDocumentoNoEntregado(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateEstado, id, null, estado, $completion);
  }

  // Reuses the arrival statement, so the Retorno time overwrites the unixLlegada that the arrival
  // step stored.
  @Override
  public Object updateDocumentoRetorno(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateLlegada, id, unix, estado, $completion);
  }

  @Override
  public Object updateDocumentoNoEntregadoFin(final long id, final long unix,
      final String estado, final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateFin, id, unix, estado, $completion);
  }

  @Override
  public Object updateDocumentoRetornoFin(final long id, final long unix, final String estado,
      final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateEstado, id, null, estado, $completion);
  }

  // Completes with Unit whether or not the guard matched, so a caller cannot tell from the result
  // that a document not in LLEGAD was left unchanged.
  @Override
  public Object updateDocumento(final long id, final long unixLlegada,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumento.acquire();
        // The timestamp is placeholder 1 and the id placeholder 2, following the SQL order.
        _stmt.bindLong(1, unixLlegada);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDocumento.release(_stmt);
        }
      }
    }, $completion);
  }

  // Updates only this Documento row; rows in other tables that refer to the document are not
  // touched.
  @Override
  public Object resetDocumento(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetDocumento.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetDocumento.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads on the non-write path with a cancellation signal, so cancelling the calling coroutine
  // can interrupt the query.
  @Override
  public Object getDocumento(final long id, final Continuation<? super Documento> $completion) {
    final String _sql = "SELECT * FROM Documento WHERE id = ?";
    // The query object comes from Room's shared pool and is released in the finally together with
    // the cursor, so it must not be reused after the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Documento>() {
      @Override
      public Documento call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null when no row has this id.
          return _cursor.moveToFirst() ? __entityCursorConverter_Documento(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDocumentos(final Continuation<? super List<Documento>> $completion) {
    // No ORDER BY, so rows come in SQLite's scan order; an empty table gives an empty list, not
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Documento", 0);
    return __queryList(_statement, $completion);
  }

  /**
   * Route states whose fechaDocumento (yyyy/MM/dd text) is on or after fechaLimite; when fecha is
   * given, only that day.
   */
  @Override
  public Object getDocumentosPendientes(final String fecha, final String fechaLimite,
      final List<String> estados, final Continuation<? super List<Documento>> $completion) {
    // The IN list is sized at call time: two estados give IN (?,?) plus three more placeholders,
    // five in all, with 1 and 2 the states, 3 fechaLimite and 4 and 5 both fecha.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Documento WHERE estado IN (");
    // An empty estados list gives IN (), which SQLite accepts and which matches no row.
    final int _inputSize = estados.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // fechaDocumento is compared as text, which orders correctly only because the year comes
    // first; a NULL fechaDocumento never passes the >= test.
    _stringBuilder.append(") AND fechaDocumento >= ? AND (? IS NULL OR fechaDocumento = ?)");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3 + _inputSize);
    int _argIndex = 1;
    for (String _item : estados) {
      // States bind with bindString directly, so a null entry throws instead of binding NULL;
      // fechaLimite below is bound the same way.
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _statement.bindString(_argIndex, fechaLimite);
    // Both last placeholders get the same fecha: a null makes ? IS NULL true and turns the day
    // filter off, otherwise fechaDocumento must equal it exactly.
    for (int _i = 0; _i < 2; _i++) {
      _argIndex++;
      if (fecha == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fecha);
      }
    }
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getDocumentosAtendidos(final String fechaLimite, final List<String> estados,
      final Continuation<? super List<Documento>> $completion) {
    // Built like getDocumentosPendientes without the day filter: n states give n + 1 arguments,
    // with fechaLimite last; empty and null inputs behave the same way.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Documento WHERE estado IN (");
    final int _inputSize = estados.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND fechaDocumento >= ?");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    int _argIndex = 1;
    for (String _item : estados) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _statement.bindString(_argIndex, fechaLimite);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getDocumentosProgramadosPorAlmacen(final long idAlmacen, final String estado,
      final Continuation<? super List<Documento>> $completion) {
    final String _sql = "SELECT * FROM Documento WHERE estado = ? AND idAlmacen = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // estado is bound with bindString directly, so it must not be null.
    _statement.bindString(1, estado);
    _statement.bindLong(2, idAlmacen);
    return __queryList(_statement, $completion);
  }

  // Shared by every list query: it owns the passed statement and releases it in finally once the
  // cursor is closed, so callers must not touch it afterwards.
  private Object __queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<Documento>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Documento>>() {
      @Override
      @NonNull
      public List<Documento> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's row count presizes the list, and rows are added in cursor order.
          final List<Documento> _result = new ArrayList<Documento>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Documento(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Documento __entityCursorConverter_Documento(@NonNull final Cursor cursor) {
    // Every column is looked up by name, so the mapping holds for SELECT * whatever the column
    // order and throws if a column is missing; the arguments must follow the Documento constructor
    // order exactly.
    return new Documento(
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        __getString(cursor, "codigo"),
        __getString(cursor, "cliente"),
        __getString(cursor, "contactoEntrega"),
        __getString(cursor, "contactoTelefono"),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "orden")),
        __getString(cursor, "local"),
        __getString(cursor, "direccion"),
        __getString(cursor, "distrito"),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitud")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitud")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "horaInicio")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "horaFin")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "prioridad")),
        __getString(cursor, "estado"),
        __getString(cursor, "fechaDocumento"),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "unixLlegada")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "unixInicio")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "unixFin")),
        __documentoDetalleConverter().fromString(__getString(cursor, "productos")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "idAlmacen")));
  }

  // SQL NULL comes back as Java null, which keeps a missing fechaDocumento null on the way out.
  private static String __getString(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // synchronized so two threads making the first call fetch and cache one instance; later calls
  // return the field, and the lookup happens on the first insert or read, not at construction.
  private synchronized DocumentoDetalleConverter __documentoDetalleConverter() {
    if (__documentoDetalleConverter == null) {
      __documentoDetalleConverter = __db.getTypeConverter(DocumentoDetalleConverter.class);
    }
    return __documentoDetalleConverter;
  }

  // The database's getRequiredTypeConverters reads this list, and Room checks on initialization
  // that an instance of each listed converter was supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(DocumentoDetalleConverter.class);
  }
}
