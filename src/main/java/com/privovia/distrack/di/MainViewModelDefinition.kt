/*
 * Builds MainViewModel for Koin from four repositories and a CustomTokenManager, each looked up in
 * the requesting scope whenever the definition runs. Whether each lookup yields a shared or a
 * fresh instance depends on how those types are registered.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.repository.TokenRepository
import com.privovia.distrack.view.activity.main.MainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainViewModel(
        scope.get<TokenRepository>(),
        scope.get<DocumentoRepository>(),
        scope.get<EstadoRepository>(),
        scope.get<MotivoRepository>(),
        scope.get<CustomTokenManager>()
    )
}
