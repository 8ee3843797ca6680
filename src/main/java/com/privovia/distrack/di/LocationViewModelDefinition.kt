package com.privovia.distrack.di

import com.privovia.distrack.view_model.LocationViewModel
import org.koin.core.definition.Definition

/**
Genera un nuevo LocationViewModel utilizando Koin para la inyección de dependencias.
 */
val locationViewModelDefinition: Definition<LocationViewModel> = {
    LocationViewModel(get())
}
