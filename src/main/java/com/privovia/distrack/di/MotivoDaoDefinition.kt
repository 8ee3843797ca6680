/*
 * Supplies Koin with a MotivoDAO built by provideMotivoDAO from the scope's DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val MotivoDaoDefinition: Function2<Scope, ParametersHolder, MotivoDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        provideMotivoDAO(database)
    }
