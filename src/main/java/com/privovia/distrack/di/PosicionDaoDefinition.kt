/*
 * Supplies Koin with a PosicionDAO built by providePosicionDAO from the scope's DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.PosicionDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val PosicionDaoDefinition: Function2<Scope, ParametersHolder, PosicionDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        providePosicionDAO(database)
    }
