/*
 * Supplies Koin with a DistrackDatabase built by provideDistrackDatabase from the scope's Context.
 */
package com.privovia.distrack.di

import android.content.Context
import com.privovia.distrack.data.database.DistrackDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored. Every DAO definition here resolves this database, so each of them also
 * needs a registered Context.
 */
internal val DistrackDatabaseDefinition: Function2<Scope, ParametersHolder, DistrackDatabase> =
    { scope: Scope, _: ParametersHolder ->
        val context: Context = scope.get()
        provideDistrackDatabase(context)
    }
