package com.privovia.distrack.di

import com.privovia.distrack.util.LocationHelper
import org.koin.dsl.module

/**
 * Módulo de Koin para LocationHelper
 * Proporciona instancia única de LocationHelper
 */
val locationHelperModule = module {
    // LocationHelper Singleton
    single {
        // The argument is resolved by type when LocationHelper is first requested.
        LocationHelper(get())
    }
}
