/*
 * Supplies Koin with an ArchivoDAO built by provideArchivoDAO from the scope's DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.ArchivoDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val ArchivoDaoDefinition: Function2<Scope, ParametersHolder, ArchivoDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        provideArchivoDAO(database)
    }
