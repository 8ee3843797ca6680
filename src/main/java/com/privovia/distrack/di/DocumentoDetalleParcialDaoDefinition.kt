/*
 * Supplies Koin with a DocumentoDetalleParcialDAO built by provideDocumentoDetalleParcialDAO from
 * the scope's DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val DocumentoDetalleParcialDaoDefinition: Function2<Scope, ParametersHolder, DocumentoDetalleParcialDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        provideDocumentoDetalleParcialDAO(database)
    }
