/*
 * Creates an AtendidosViewModel for Koin by resolving its three repositories from the supplied
 * scope, so every invocation returns a new view model built from that scope's repository
 * instances.
 */
package com.privovia.distrack.di

import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.view.fragment.main.atendidos.AtendidosViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AtendidosViewModelFactory : Function2<Scope, ParametersHolder, AtendidosViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AtendidosViewModel {
        // Each repository is looked up by class, so this call fails at runtime if that type is not
        // declared in the Koin graph.
        return AtendidosViewModel(
            scope.get(DocumentoRepository::class),
            scope.get(EstadoRepository::class),
            scope.get(DocumentoEstadoRepository::class))
    }
}
