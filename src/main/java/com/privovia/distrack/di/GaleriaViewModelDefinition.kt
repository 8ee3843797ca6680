package com.privovia.distrack.di

import com.privovia.distrack.view.activity.galeria.GaleriaViewModel
import org.koin.core.definition.Definition

/**
 * Genera un nuevo GaleriaViewModel utilizando Koin para la inyección de dependencias.
 */
val galeriaViewModelDefinition: Definition<GaleriaViewModel> = {
    GaleriaViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
