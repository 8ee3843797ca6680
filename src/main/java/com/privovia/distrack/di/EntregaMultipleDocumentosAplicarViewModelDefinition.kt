package com.privovia.distrack.di

import com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar.EntregaMultipleDocumentosAplicarViewModel
import org.koin.core.definition.Definition

/**
 Genera un nuevo EntregaMultipleDocumentosAplicarViewModel utilizando Koin para la inyección de dependencias.
 */
val entregaMultipleDocumentosAplicarViewModelDefinition: Definition<EntregaMultipleDocumentosAplicarViewModel> = {
    EntregaMultipleDocumentosAplicarViewModel(
        get(),
        get(),
        get()
    )
}
