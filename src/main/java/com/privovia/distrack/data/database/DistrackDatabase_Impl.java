/*
 * Defines the SQLite schema that Room opens for DistrackDatabase and hands out one DAO per table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the eight tables and the identity
 * record on first open, drops them all on a destructive migration, and forwards create, open and
 * destructive-migration events to registered callbacks; on open it also stores the database and
 * starts the invalidation tracker over the same table list. Each DAO accessor builds its Impl
 * lazily once per database instance, and clearAllTables empties every table in one transaction
 * before checkpointing and vacuuming.
 */
package com.privovia.distrack.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privovia.distrack.data.dao.AlmacenDAO;
import com.privovia.distrack.data.dao.AlmacenDAO_Impl;
import com.privovia.distrack.data.dao.ArchivoDAO;
import com.privovia.distrack.data.dao.ArchivoDAO_Impl;
import com.privovia.distrack.data.dao.DocumentoDAO;
import com.privovia.distrack.data.dao.DocumentoDAO_Impl;
import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO;
import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO_Impl;
import com.privovia.distrack.data.dao.DocumentoEstadoDAO;
import com.privovia.distrack.data.dao.DocumentoEstadoDAO_Impl;
import com.privovia.distrack.data.dao.EstadoDAO;
import com.privovia.distrack.data.dao.EstadoDAO_Impl;
import com.privovia.distrack.data.dao.MotivoDAO;
import com.privovia.distrack.data.dao.MotivoDAO_Impl;
import com.privovia.distrack.data.dao.PosicionDAO;
import com.privovia.distrack.data.dao.PosicionDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room.databaseBuilder loads for DistrackDatabase (version 1). Tables and columns follow the
 * DAO Impls: tables named after the entities, columns after their properties; ids the Impls pass
 * through nullif(?, 0) are AUTOINCREMENT keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrackDatabase_Impl extends DistrackDatabase {
  // Each DAO field is volatile so the unlocked first read in its accessor sees a fully built
  // instance once another thread has published it.
  private volatile DocumentoDAO _documentoDAO;

  private volatile DocumentoDetalleParcialDAO _documentoDetalleParcialDAO;

  private volatile DocumentoEstadoDAO _documentoEstadoDAO;

  private volatile EstadoDAO _estadoDAO;

  private volatile MotivoDAO _motivoDAO;

  private volatile AlmacenDAO _almacenDAO;

  private volatile PosicionDAO _posicionDAO;

  private volatile ArchivoDAO _archivoDAO;

  // One list drives table drops, clearing and invalidation tracking, so a new table must be added
  // here as well as in createAllTables.
  private static final String[] TABLES = {"Documento", "DocumentoDetalleParcial", "DocumentoEstado", "Estado", "Motivo", "Almacen", "Posicion", "Archivo"};

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 1 is compared with the version stored in the file; a different stored
    // version needs a migration or, when allowed, the drop and recreate path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Documento's id has no AUTOINCREMENT, matching the DAO insert that stores the id as
        // given; fechaDocumento is its only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Documento` (`id` INTEGER NOT NULL, `codigo` TEXT NOT NULL, `cliente` TEXT NOT NULL, `contactoEntrega` TEXT NOT NULL, `contactoTelefono` TEXT NOT NULL, `orden` INTEGER NOT NULL, `local` TEXT NOT NULL, `direccion` TEXT NOT NULL, `distrito` TEXT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `horaInicio` INTEGER NOT NULL, `horaFin` INTEGER NOT NULL, `prioridad` INTEGER NOT NULL, `estado` TEXT NOT NULL, `fechaDocumento` TEXT, `unixLlegada` INTEGER NOT NULL, `unixInicio` INTEGER NOT NULL, `unixFin` INTEGER NOT NULL, `productos` TEXT NOT NULL, `idAlmacen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // DocumentoDetalleParcial, DocumentoEstado and Archivo get AUTOINCREMENT ids, so SQLite
        // never reuses a key even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentoDetalleParcial` (`idDocumento` INTEGER NOT NULL, `idProducto` INTEGER NOT NULL, `codigoProducto` TEXT NOT NULL, `producto` TEXT NOT NULL, `cantidadInicial` INTEGER NOT NULL, `estado` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cantidadRechazada` INTEGER NOT NULL, `idMotivo` INTEGER NOT NULL, `codigoEstado` TEXT NOT NULL)");
        // idMotivo is nullable in this table only, so a DocumentoEstado row may carry no motivo.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentoEstado` (`idDocumento` INTEGER NOT NULL, `codigoEstado` TEXT NOT NULL, `fecha` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idUsuario` INTEGER NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `altitud` REAL NOT NULL, `comentario` TEXT NOT NULL, `idMotivo` INTEGER, `estado` TEXT NOT NULL)");
        // Estado.motivos is left out: EstadoDAO_Impl neither writes nor reads it (the motivos live
        // in the Motivo table).
        db.execSQL("CREATE TABLE IF NOT EXISTS `Estado` (`codigoEstado` TEXT NOT NULL, `nombre` TEXT NOT NULL, `color` TEXT NOT NULL, `fondo` TEXT NOT NULL, `siguientes` TEXT NOT NULL, PRIMARY KEY(`codigoEstado`))");
        // MotivoDAO_Impl inserts and updates by idMotivo.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Motivo` (`idMotivo` INTEGER NOT NULL, `mensaje` TEXT NOT NULL, `codigoEstado` TEXT NOT NULL, PRIMARY KEY(`idMotivo`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Almacen` (`id` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `direccion` TEXT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `area` TEXT NOT NULL, `unixEntrada` INTEGER NOT NULL, `unixSalida` INTEGER NOT NULL, `fecha` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Posicion's AUTOINCREMENT key is what the nullif(?, 0) in PosicionDAO_Impl relies on, and
        // its last five address columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Posicion` (`idUsuario` INTEGER NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `altitud` REAL NOT NULL, `velocidad` REAL NOT NULL, `rumbo` TEXT NOT NULL, `unix` INTEGER NOT NULL, `estado` TEXT NOT NULL, `idPosicion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `direccion` TEXT, `distrito` TEXT, `numeroAvenida` TEXT, `pais` TEXT, `provincia` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Archivo` (`idDocumento` INTEGER NOT NULL, `fecha` TEXT NOT NULL, `rutaArchivo` TEXT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `altitud` REAL NOT NULL, `tipo` INTEGER NOT NULL, `estado` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idUsuario` INTEGER NOT NULL)");
        // room_master_table holds the identity hash that Room checks on every open against the one
        // passed to RoomOpenHelper, so the schema and this class must agree.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f1c2b7e9a0d4c8e8b6a3f5d2e1c0b9a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every table in TABLES and then tells callbacks; room_master_table is not in the
        // list and its row is replaced by the INSERT OR REPLACE in createAllTables.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // mCallbacks is read into a local once, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database and starts change tracking before user callbacks run, so a
        // callback's onOpen already sees a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "4f1c2b7e9a0d4c8e8b6a3f5d2e1c0b9a", "9d8c7b6a5f4e3d2c1b0a9f8e7d6c5b4a");
    // config.name names the database file; with a null name the framework helper keeps the
    // database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only the tables in TABLES are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any table is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally, so they run even when a delete failed; VACUUM is
      // skipped while an outer transaction is still open because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Only DocumentoDAO asks the database for a converter: the DocumentoDetalleConverter that
  // DistrackDatabase.getDatabase adds.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its Impl needs; Room checks this against
    // the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentoDAO.class, DocumentoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentoDetalleParcialDAO.class, DocumentoDetalleParcialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentoEstadoDAO.class, DocumentoEstadoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EstadoDAO.class, EstadoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MotivoDAO.class, MotivoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlmacenDAO.class, AlmacenDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PosicionDAO.class, PosicionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArchivoDAO.class, ArchivoDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // @Database declares no autoMigrations (version 1), so DistrackDatabase_AutoMigration_2_3_Impl
  // is not listed.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked creation: the volatile read skips the lock once the DAO exists, and the second
  // check under the lock stops two threads each building one. Every accessor below repeats this
  // pattern, each locking on this database.
  @Override
  public DocumentoDAO documentoDAO() {
    if (_documentoDAO != null) {
      return _documentoDAO;
    } else {
      synchronized (this) {
        if (_documentoDAO == null) {
          // Building the DocumentoDAO does not yet fetch its converter; that happens on the first
          // insert or read that needs it.
          _documentoDAO = new DocumentoDAO_Impl(this);
        }
        return _documentoDAO;
      }
    }
  }

  @Override
  public DocumentoDetalleParcialDAO documentoDetalleParcialDAO() {
    if (_documentoDetalleParcialDAO != null) {
      return _documentoDetalleParcialDAO;
    } else {
      synchronized (this) {
        if (_documentoDetalleParcialDAO == null) {
          _documentoDetalleParcialDAO = new DocumentoDetalleParcialDAO_Impl(this);
        }
        return _documentoDetalleParcialDAO;
      }
    }
  }

  @Override
  public DocumentoEstadoDAO documentoEstadoDAO() {
    if (_documentoEstadoDAO != null) {
      return _documentoEstadoDAO;
    } else {
      synchronized (this) {
        if (_documentoEstadoDAO == null) {
          _documentoEstadoDAO = new DocumentoEstadoDAO_Impl(this);
        }
        return _documentoEstadoDAO;
      }
    }
  }

  @Override
  public EstadoDAO estadoDAO() {
    if (_estadoDAO != null) {
      return _estadoDAO;
    } else {
      synchronized (this) {
        if (_estadoDAO == null) {
          _estadoDAO = new EstadoDAO_Impl(this);
        }
        return _estadoDAO;
      }
    }
  }

  @Override
  public MotivoDAO motivoDAO() {
    if (_motivoDAO != null) {
      return _motivoDAO;
    } else {
      synchronized (this) {
        if (_motivoDAO == null) {
          _motivoDAO = new MotivoDAO_Impl(this);
        }
        return _motivoDAO;
      }
    }
  }

  @Override
  public AlmacenDAO almacenDAO() {
    if (_almacenDAO != null) {
      return _almacenDAO;
    } else {
      synchronized (this) {
        if (_almacenDAO == null) {
          _almacenDAO = new AlmacenDAO_Impl(this);
        }
        return _almacenDAO;
      }
    }
  }

  @Override
  public PosicionDAO posicionDAO() {
    if (_posicionDAO != null) {
      return _posicionDAO;
    } else {
      synchronized (this) {
        if (_posicionDAO == null) {
          _posicionDAO = new PosicionDAO_Impl(this);
        }
        return _posicionDAO;
      }
    }
  }

  @Override
  public ArchivoDAO archivoDAO() {
    if (_archivoDAO != null) {
      return _archivoDAO;
    } else {
      synchronized (this) {
        if (_archivoDAO == null) {
          _archivoDAO = new ArchivoDAO_Impl(this);
        }
        return _archivoDAO;
      }
    }
  }
}
