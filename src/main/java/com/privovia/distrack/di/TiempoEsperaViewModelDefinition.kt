/*
 * Builds TiempoEsperaViewModel for Koin from three repositories and a CustomTokenManager resolved
 * out of the requesting scope.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.view.dialog_fragment.tiempo_espera.TiempoEsperaViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TiempoEsperaViewModelDefinition : Function2<Scope, ParametersHolder, TiempoEsperaViewModel> {
    /**
     * Here EstadoRepository comes before DocumentoEstadoRepository, unlike in the EnRuta
     * definition, and the parameters holder is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TiempoEsperaViewModel(
        scope.get<DocumentoRepository>(),
        scope.get<EstadoRepository>(),
        scope.get<DocumentoEstadoRepository>(),
        scope.get<CustomTokenManager>()
    )
}
