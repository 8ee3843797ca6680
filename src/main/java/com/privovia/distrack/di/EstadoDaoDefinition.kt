/*
 * Supplies Koin with an EstadoDAO built by provideEstadoDAO from the scope's DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.EstadoDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val EstadoDaoDefinition: Function2<Scope, ParametersHolder, EstadoDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        provideEstadoDAO(database)
    }
