/*
 * Builds a CustomTokenManager as a Koin definition by resolving the scope's unqualified Context
 * and passing it to provideCustomTokenManager.
 */
package com.privovia.distrack.di

import android.content.Context
import com.privovia.distrack.data_manager.CustomTokenManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object CustomTokenManagerFactory : Function2<Scope, ParametersHolder, CustomTokenManager> {
  override fun invoke(scope: Scope, params: ParametersHolder): CustomTokenManager {
    return provideCustomTokenManager(scope.get<Context>(Context::class,
        null, null))
  }
}
