/*
 * Builds one DistrackDatabase through its getDatabase factory and exposes each DAO as a Koin
 * singleton taken from that database. Every DAO definition resolves the database with
 * get<DistrackDatabase>(), so requesting any DAO first creates the database, and all DAO consumers
 * share it. The database definition's own get() needs a Context that the container must already
 * hold. The plain provide functions repeat the same construction without Koin, taking the context
 * or database as arguments.
 */
package com.privovia.distrack.di

import android.content.Context
import com.privovia.distrack.data.dao.AlmacenDAO
import com.privovia.distrack.data.dao.ArchivoDAO
import com.privovia.distrack.data.dao.DocumentoDAO
import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO
import com.privovia.distrack.data.dao.DocumentoEstadoDAO
import com.privovia.distrack.data.dao.EstadoDAO
import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data.dao.PosicionDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.dsl.ModuleDeclaration

/**
 * Módulo de Koin para la base de datos
 * Proporciona instancia única de DistrackDatabase y DAOs
 */
val databaseModuleDeclaration: ModuleDeclaration = {
    // DistrackDatabase Singleton (se obtiene desde companion object getDatabase)
    single { DistrackDatabase.getDatabase(get()) }

    // DAOs - extraídos de la instancia de base de datos
    single<DocumentoDAO> { get<DistrackDatabase>().documentoDAO() }
    single<PosicionDAO> { get<DistrackDatabase>().posicionDAO() }
    single<EstadoDAO> { get<DistrackDatabase>().estadoDAO() }
    single<MotivoDAO> { get<DistrackDatabase>().motivoDAO() }
    single<DocumentoDetalleParcialDAO> { get<DistrackDatabase>().documentoDetalleParcialDAO() }
    single<ArchivoDAO> { get<DistrackDatabase>().archivoDAO() }
    single<DocumentoEstadoDAO> { get<DistrackDatabase>().documentoEstadoDAO() }
    single<AlmacenDAO> { get<DistrackDatabase>().almacenDAO() }
}

/**
 * Uses the same getDatabase factory as the Koin definition, so both paths follow whatever instance
 * policy that factory keeps.
 */
fun provideDistrackDatabase(context: Context): DistrackDatabase = DistrackDatabase.getDatabase(context)

/**
 * This provider and those below take the database as a parameter instead of resolving it, so the
 * caller chooses which database object each DAO comes from.
 */
fun provideDocumentoDAO(database: DistrackDatabase): DocumentoDAO = database.documentoDAO()

fun providePosicionDAO(database: DistrackDatabase): PosicionDAO = database.posicionDAO()

fun provideEstadoDAO(database: DistrackDatabase): EstadoDAO = database.estadoDAO()

fun provideMotivoDAO(database: DistrackDatabase): MotivoDAO = database.motivoDAO()

fun provideDocumentoDetalleParcialDAO(database: DistrackDatabase): DocumentoDetalleParcialDAO =
    database.documentoDetalleParcialDAO()

fun provideArchivoDAO(database: DistrackDatabase): ArchivoDAO = database.archivoDAO()

fun provideDocumentoEstadoDAO(database: DistrackDatabase): DocumentoEstadoDAO = database.documentoEstadoDAO()

fun provideAlmacenDAO(database: DistrackDatabase): AlmacenDAO = database.almacenDAO()
