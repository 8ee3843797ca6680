/*
 * Registers Koin view-model definitions for the app's screens, dialogs and two shared view models,
 * held in a ModuleDeclaration that has no effect until it is passed to a Koin module and loaded.
 * Each entry binds one view-model type to a definition function. Every function gets the injection
 * parameters (`it`) from the caller, and the entries that also pass `this` hand over the Koin
 * scope so those functions can resolve more dependencies.
 */
package com.privovia.distrack.di

import com.privovia.distrack.view.activity.galeria.GaleriaViewModel
import com.privovia.distrack.view.activity.login.LoginViewModel
import com.privovia.distrack.view.activity.main.MainViewModel
import com.privovia.distrack.view.activity.pedido_detalle_atender.PedidoDetalleAtenderViewModel
import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.PedidoDetalleAtenderEstadoViewModel
import com.privovia.distrack.view.activity.pedido_detalle_descartado.PedidoDetalleDescartadoViewModel
import com.privovia.distrack.view.activity.pedido_detalle_volvemos.PedidoDetalleVolvemosViewModel
import com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar.EntregaMultipleDocumentosAplicarViewModel
import com.privovia.distrack.view.dialog_fragment.entrega_parcial.EntregaParcialViewModel
import com.privovia.distrack.view.dialog_fragment.tiempo_espera.TiempoEsperaViewModel
import com.privovia.distrack.view.fragment.main.atendidos.AtendidosViewModel
import com.privovia.distrack.view.fragment.main.en_ruta.EnRutaViewModel
import com.privovia.distrack.view_model.DocumentoViewModel
import com.privovia.distrack.view_model.LocationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

/**
 * Each viewModel entry is resolved through Android's ViewModel machinery, so callers get the
 * instance kept by their ViewModelStoreOwner rather than a new one on every injection. The
 * parameters passed in the first request for that owner are the ones forwarded as `it`.
 */
val viewModelModuleDeclaration: ModuleDeclaration = {

    viewModel<MainViewModel> { MainViewModelDefinition(this, it) }

    viewModel<LoginViewModel> { loginViewModelDefinition(it) }

    viewModel<DocumentoViewModel> { documentoViewModelDefinition(it) }
    viewModel<LocationViewModel> { locationViewModelDefinition(it) }

    viewModel<PedidoDetalleAtenderViewModel> { pedidoDetalleAtenderViewModelDefinition(it) }
    viewModel<PedidoDetalleAtenderEstadoViewModel> { pedidoDetalleAtenderEstadoViewModelDefinition(it) }
    viewModel<PedidoDetalleVolvemosViewModel> { pedidoDetalleVolvemosViewModelDefinition(it) }
    viewModel<PedidoDetalleDescartadoViewModel> { pedidoDetalleDescartadoViewModelDefinition(it) }

    viewModel<AtendidosViewModel> { AtendidosViewModelFactory(this, it) }
    viewModel<EnRutaViewModel> { EnRutaViewModelDefinition(this, it) }

    viewModel<TiempoEsperaViewModel> { TiempoEsperaViewModelDefinition(this, it) }
    viewModel<EntregaParcialViewModel> { EntregaParcialViewModelDefinition(this, it) }
    viewModel<GaleriaViewModel> { galeriaViewModelDefinition(it) }
    viewModel<EntregaMultipleDocumentosAplicarViewModel> { entregaMultipleDocumentosAplicarViewModelDefinition(it) }
}
