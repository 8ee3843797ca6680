/*
 * Defines the Room database over the eight entity tables and hands out one shared instance per
 * process. Callers get it through getDatabase and then ask for the DAO of the table they work on;
 * Room generates the concrete class and the DAO bodies at build time. List-typed columns in the
 * entities rely on DocumentoDetalleConverter, the only converter registered.
 */
package com.privovia.distrack.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.privovia.distrack.data.converter.DocumentoDetalleConverter
import com.privovia.distrack.data.dao.AlmacenDAO
import com.privovia.distrack.data.dao.ArchivoDAO
import com.privovia.distrack.data.dao.DocumentoDAO
import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO
import com.privovia.distrack.data.dao.DocumentoEstadoDAO
import com.privovia.distrack.data.dao.EstadoDAO
import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data.dao.PosicionDAO
import com.privovia.distrack.data.entity.Almacen
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.data.entity.Posicion

/**
 * With version 1 and no exported schema, any change to an entity needs a version bump and a
 * migration, or Room refuses to open an existing database file.
 */
@Database(
    entities = [
        Documento::class,
        DocumentoDetalleParcial::class,
        DocumentoEstado::class,
        Estado::class,
        Motivo::class,
        Almacen::class,
        Posicion::class,
        Archivo::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(DocumentoDetalleConverter::class)
abstract class DistrackDatabase : RoomDatabase() {

    abstract fun documentoDAO(): DocumentoDAO
    abstract fun documentoDetalleParcialDAO(): DocumentoDetalleParcialDAO
    abstract fun documentoEstadoDAO(): DocumentoEstadoDAO
    abstract fun estadoDAO(): EstadoDAO
    abstract fun motivoDAO(): MotivoDAO
    abstract fun almacenDAO(): AlmacenDAO
    abstract fun posicionDAO(): PosicionDAO
    abstract fun archivoDAO(): ArchivoDAO

    companion object {
        @Volatile
        private var INSTANCE: DistrackDatabase? = null

        fun getDatabase(context: Context): DistrackDatabase {
            // Double-checked locking: the fast path skips the lock once built, and the second
            // check inside stops two racing threads from each building a database.
            // applicationContext keeps the singleton from holding an Activity.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DistrackDatabase::class.java,
                    "distrack_database"
                )
                    .addTypeConverter(DocumentoDetalleConverter())
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
