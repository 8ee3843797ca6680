/*
 * Registers one shared CustomTokenManager, built from the Context that Koin resolves.
 */
package com.privovia.distrack.di

import android.content.Context
import com.privovia.distrack.data_manager.CustomTokenManager
import org.koin.dsl.ModuleDeclaration

fun provideCustomTokenManager(context: Context): CustomTokenManager {
    return CustomTokenManager(context)
}

/**
 * single creates it once per Koin container, and get() fails unless a Context is registered.
 */
val customTokenManagerModuleDeclaration: ModuleDeclaration = {

    single { provideCustomTokenManager(get()) }
}
