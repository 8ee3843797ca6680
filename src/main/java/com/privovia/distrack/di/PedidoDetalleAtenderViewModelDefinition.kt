package com.privovia.distrack.di

import com.privovia.distrack.view.activity.pedido_detalle_atender.PedidoDetalleAtenderViewModel
import org.koin.core.definition.Definition

/**
 * Genera un nuevo PedidoDetalleAtenderViewModel utilizando Koin para la inyección de dependencias.
 */
val pedidoDetalleAtenderViewModelDefinition: Definition<PedidoDetalleAtenderViewModel> = {
    PedidoDetalleAtenderViewModel(get(),get(),get(),get(),get(),get(),get())
}
