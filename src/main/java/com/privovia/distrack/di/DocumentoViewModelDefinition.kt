package com.privovia.distrack.di

import com.privovia.distrack.view_model.DocumentoViewModel
import org.koin.core.definition.Definition

/**
Genera un nuevo DocumentoViewModel utilizando Koin para la inyección de dependencias.
 */
val documentoViewModelDefinition: Definition<DocumentoViewModel> = {
    DocumentoViewModel(get())
}
