package com.privovia.distrack.di

import com.privovia.distrack.view.activity.login.LoginViewModel
import org.koin.core.definition.Definition

/**
 * Genera un nuevo LoginViewModel utilizando Koin para la inyección de dependencias.
 */
val loginViewModelDefinition: Definition<LoginViewModel> = {
    LoginViewModel(
        get(),
        get()
    )
}
