package com.privovia.distrack.di

import com.privovia.distrack.util.LocationHelper
import org.koin.dsl.ModuleDeclaration

/**
 * Módulo de Koin para LocationHelper
 * Proporciona instancia única de LocationHelper
 */
val locationHelperModuleDeclaration: ModuleDeclaration = {
    // LocationHelper Singleton
    single {
        // The argument is resolved by type when LocationHelper is first requested.
        LocationHelper(get())
    }
}
