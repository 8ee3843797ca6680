/*
 * Builds EnRutaViewModel for Koin, resolving each constructor dependency from the requesting scope
 * rather than from caller-supplied parameters.
 */
package com.privovia.distrack.di

import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.view.fragment.main.en_ruta.EnRutaViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnRutaViewModelDefinition : Function2<Scope, ParametersHolder, EnRutaViewModel> {
    /**
     * Any repository missing from the scope makes scope.get throw, so creation fails at injection
     * time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EnRutaViewModel(
        scope.get<DocumentoRepository>(),
        scope.get<DocumentoEstadoRepository>(),
        scope.get<EstadoRepository>()
    )
}
