/*
 * Supplies Koin with a DocumentoEstadoDAO built by provideDocumentoEstadoDAO from the scope's
 * DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.DocumentoEstadoDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val DocumentoEstadoDaoDefinition: Function2<Scope, ParametersHolder, DocumentoEstadoDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        provideDocumentoEstadoDAO(database)
    }
