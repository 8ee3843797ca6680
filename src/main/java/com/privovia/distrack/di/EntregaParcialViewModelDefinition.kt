/*
 * Builds EntregaParcialViewModel for Koin from two repositories resolved out of the requesting
 * scope.
 */
package com.privovia.distrack.di

import com.privovia.distrack.repository.DocumentoDetalleParcialRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.view.dialog_fragment.entrega_parcial.EntregaParcialViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntregaParcialViewModelDefinition : Function2<Scope, ParametersHolder, EntregaParcialViewModel> {
    /**
     * Parameters passed at injection are ignored, and an unregistered repository makes scope.get
     * throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EntregaParcialViewModel(
        scope.get<MotivoRepository>(),
        scope.get<DocumentoDetalleParcialRepository>()
    )
}
