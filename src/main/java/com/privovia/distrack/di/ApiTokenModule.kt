// Koin's definition helpers used below are published-internal, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.privovia.distrack.di

import com.google.gson.Gson
import com.privovia.distrack.network.call_adapter.ResultCallAdapterFactory
import com.privovia.distrack.network.service.ApiTokenService
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Registers three root-scope singletons: an OkHttpClient and a Retrofit, both named "noAuth2", and
 * an unqualified ApiTokenService built from that Retrofit. The Retrofit in turn needs the named
 * client and the unqualified Gson. As in ApiOsmModule, each lambda runs only on first resolution,
 * and its instance is reused after that.
 */
internal object ApiTokenModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Naming the client keeps it apart from any unnamed OkHttpClient; the Retrofit lambda resolves
    // it through this same variable, so the two always agree.
    val clientQualifier : Qualifier? = named("noAuth2")
    val clientDef: Function2<Scope, ParametersHolder, OkHttpClient> = { scope: Scope, params: ParametersHolder ->
      provideHttpClient()
      }
    val clientScopeQualifier: Qualifier = ScopeRegistry.Companion.rootScopeQualifier
    val clientKind: Kind = Kind.Singleton
    val clientSecondaryTypes: List<KClass<Any>> = emptyList<KClass<Any>>()
    val clientDefinition: BeanDefinition<OkHttpClient> = BeanDefinition<OkHttpClient>(clientScopeQualifier,
        OkHttpClient::class, clientQualifier,
        clientDef, clientKind,
        clientSecondaryTypes)
    val clientSD: SingleInstanceFactory<OkHttpClient> = SingleInstanceFactory<OkHttpClient>(clientDefinition)
    // Indexed and, for a createdAtStart module, queued for eager creation, the same as the other
    // two definitions.
    module.indexPrimaryType(clientSD)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(clientSD)
    }
    Pair(module, clientSD)

    val retrofitQualifier: Qualifier? = named("noAuth2")
    val retrofitDef: Function2<Scope, ParametersHolder, Retrofit> = { scope: Scope, params: ParametersHolder ->
      provideRetrofit(scope.get<Gson>(Gson::class,
          null, null), scope.get<OkHttpClient>(OkHttpClient::class,
          clientQualifier, null))
      }
    val retrofitScopeQualifier: Qualifier = ScopeRegistry.Companion.rootScopeQualifier
    val retrofitKind: Kind = Kind.Singleton
    val retrofitSecondaryTypes: List<KClass<Any>> = emptyList<KClass<Any>>()
    val retrofitDefinition: BeanDefinition<Retrofit> = BeanDefinition<Retrofit>(retrofitScopeQualifier,
        Retrofit::class, retrofitQualifier,
        retrofitDef, retrofitKind,
        retrofitSecondaryTypes)
    val retrofitSD: SingleInstanceFactory<Retrofit> = SingleInstanceFactory<Retrofit>(retrofitDefinition)
    module.indexPrimaryType(retrofitSD)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(retrofitSD)
    }
    Pair(module, retrofitSD)

    val apiDef: Function2<Scope, ParametersHolder, ApiTokenService> = { scope: Scope, params: ParametersHolder ->
      provideApi(scope.get<Retrofit>(Retrofit::class,
          retrofitQualifier, null))
    }
    // Unlike the client and the Retrofit, the service itself is unnamed, so callers fetch it with
    // a plain get<ApiTokenService>().
    val apiQualifier : Qualifier? = null
    val apiScopeQualifier: Qualifier = ScopeRegistry.Companion.rootScopeQualifier
    val apiKind: Kind = Kind.Singleton
    val apiSecondaryTypes: List<KClass<Any>> = emptyList<KClass<Any>>()
    val apiDefinition: BeanDefinition<ApiTokenService> = BeanDefinition<ApiTokenService>(apiScopeQualifier,
        ApiTokenService::class, apiQualifier,
        apiDef, apiKind,
        apiSecondaryTypes)
    val apiSD: SingleInstanceFactory<ApiTokenService> = SingleInstanceFactory<ApiTokenService>(apiDefinition)
    module.indexPrimaryType(apiSD)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(apiSD)
    }
    Pair(module, apiSD)
  }

  private fun provideHttpClient(): OkHttpClient {
    // Derives a client from a throwaway default one; no interceptors, authenticators or timeouts
    // are changed, so requests go out exactly as Retrofit builds them.
    val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
    val httpClient: OkHttpClient = builder.build()
    return httpClient
  }

  private fun provideRetrofit(factory: Gson, client: OkHttpClient): Retrofit {
    val builder: Retrofit.Builder = Retrofit.Builder()
    // The property overrides the default and is read once, on first build. Because the base path
    // ends in /api/, a relative endpoint path "token" resolves to /api/token, while "/token" would
    // drop the /api segment.
    builder.baseUrl(System.getProperty("distrack.token.url", "https://api.fleetlog.example/api/"))
    builder.addConverterFactory(GsonConverterFactory.create(factory))
    // Retrofit consults added call adapter factories before its built-ins, so
    // ResultCallAdapterFactory gets the first chance to adapt each ApiTokenService return type.
    builder.addCallAdapterFactory(ResultCallAdapterFactory())
    builder.client(client)
    return builder.build()
  }

  private fun provideApi(retrofit: Retrofit): ApiTokenService {
    return retrofit.create(ApiTokenService::class.java)
  }
}
