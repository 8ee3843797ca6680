package com.privovia.distrack.di

import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.PedidoDetalleAtenderEstadoViewModel
import org.koin.core.definition.Definition

/**
 * Genera un nuevo PedidoDetalleAtenderEstadoViewModel utilizando Koin para la inyección de dependencias.
 */
val pedidoDetalleAtenderEstadoViewModelDefinition: Definition<PedidoDetalleAtenderEstadoViewModel> = {
    PedidoDetalleAtenderEstadoViewModel(get(),get(),get(),get(),get())
}
