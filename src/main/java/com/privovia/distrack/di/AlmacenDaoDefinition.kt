/*
 * Supplies Koin with an AlmacenDAO built by provideAlmacenDAO from the scope's DistrackDatabase.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.AlmacenDAO
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and a DistrackDatabase must be resolvable in this scope.
 */
internal val AlmacenDaoDefinition: Function2<Scope, ParametersHolder, AlmacenDAO> =
    { scope: Scope, _: ParametersHolder ->
        val database: DistrackDatabase = scope.get()
        provideAlmacenDAO(database)
    }
