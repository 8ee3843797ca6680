/*
 * Tells Koin how to build a PedidoDetalleVolvemosViewModel by resolving its five constructor
 * arguments from the container.
 */
package com.privovia.distrack.di

import com.privovia.distrack.view.activity.pedido_detalle_volvemos.PedidoDetalleVolvemosViewModel
import org.koin.core.definition.Definition

/**
 * Each get() resolves its argument by type, so each dependency must already be declared in a
 * loaded Koin module.
 */
val pedidoDetalleVolvemosViewModelDefinition: Definition<PedidoDetalleVolvemosViewModel> = {
    PedidoDetalleVolvemosViewModel(get(), get(), get(), get(), get())
}
