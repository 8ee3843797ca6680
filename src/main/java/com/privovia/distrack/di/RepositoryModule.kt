package com.privovia.distrack.di

import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.repository.TokenRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Módulo de Koin para Repositories
 * Proporciona instancias únicas de los repositorios
 */
val repositoryModule = module {
    // TokenRepository Singleton
    single {
        TokenRepository(
            get()
        )
    }

    // DocumentoRepository Singleton
    single {
        // The second argument is resolved only by the definition qualified "osm". An unqualified
        // definition of the same type does not satisfy it.
        DocumentoRepository(
            get(),
            get(named("osm")),
            get(),
            get()
        )
    }

    // MotivoRepository Singleton
    single {
        MotivoRepository(
            get(),
            get()
        )
    }
}
