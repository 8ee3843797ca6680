package com.privovia.distrack.di

import com.privovia.distrack.view.activity.pedido_detalle_descartado.PedidoDetalleDescartadoViewModel
import org.koin.core.definition.Definition

/**
 * Genera un nuevo PedidoDetalleDescartadoViewModel utilizando Koin para la inyección de dependencias.
 */
val pedidoDetalleDescartadoViewModelDefinition: Definition<PedidoDetalleDescartadoViewModel> = {
    PedidoDetalleDescartadoViewModel(get(),get(),get(),get(),get())
}
