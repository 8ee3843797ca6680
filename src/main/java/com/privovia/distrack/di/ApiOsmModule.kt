// Koin's definition helpers used below are published-internal, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.privovia.distrack.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privovia.distrack.network.service.OSMAPIService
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
 * Registers three root-scope singletons on the given Koin Module as a chain: OSMAPIService named
 * "osm" is built from the Retrofit named "osm", which is built from the unqualified Gson. Each
 * lambda runs only when its type is first resolved, and the SingleInstanceFactory then keeps that
 * instance for later lookups.
 */
internal object ApiOsmModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val gsonDef: Function2<Scope, ParametersHolder, Gson> = { scope: Scope, params: ParametersHolder ->
      provideGson()
    }
    // A null qualifier means any unnamed get<Gson>() resolves here, including the one in
    // ApiTokenModule's Retrofit definition.
    val gsonQualifier: Qualifier? = null
    val gsonScopeQualifier: Qualifier = ScopeRegistry.Companion.rootScopeQualifier
    val gsonKind: Kind = Kind.Singleton
    val gsonSecondaryTypes: List<KClass<Any>> = emptyList<KClass<Any>>()
    val gsonDefinition: BeanDefinition<Gson> = BeanDefinition<Gson>(gsonScopeQualifier,
        Gson::class, gsonQualifier,
        gsonDef, gsonKind,
        gsonSecondaryTypes)
    val gsonSD: SingleInstanceFactory<Gson> = SingleInstanceFactory<Gson>(gsonDefinition)
    // Indexes the factory under its type, qualifier and root scope; when the module is
    // createdAtStart, the next call queues it so it is built eagerly at startup instead of on
    // first use.
    module.indexPrimaryType(gsonSD)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(gsonSD)
    }
    Pair(module, gsonSD)

    // Must equal the qualifier the API definition asks for below; named() compares by its string,
    // so a mismatch only shows up at resolution as a missing definition.
    val retrofitQualifier: Qualifier? = named("osm")
    val retrofitDef: Function2<Scope, ParametersHolder, Retrofit> =
        { scope: Scope, params: ParametersHolder ->
          provideOSMRetrofit(scope.get<Gson>(Gson::class,
              null, null))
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

    val apiQualifier : Qualifier? = named("osm")
    // Resolving with "osm" picks this module's Retrofit over the "noAuth2" one, which is
    // registered under the same Retrofit type.
    val apiDef: Function2<Scope, ParametersHolder, OSMAPIService> =
      { scope: Scope, params: ParametersHolder ->
        provideApi(scope.get<Retrofit>(Retrofit::class,
          apiQualifier, null))
      }
    val apiScopeQualifier: Qualifier = ScopeRegistry.Companion.rootScopeQualifier
    val apiKind: Kind = Kind.Singleton
    val apiSecondaryTypes: List<KClass<Any>> = emptyList<KClass<Any>>()
    val apiDefinition: BeanDefinition<OSMAPIService> = BeanDefinition<OSMAPIService>(apiScopeQualifier,
      OSMAPIService::class, apiQualifier,
      apiDef, apiKind,
      apiSecondaryTypes)
    val apiSD: SingleInstanceFactory<OSMAPIService> = SingleInstanceFactory<OSMAPIService>(apiDefinition)
    module.indexPrimaryType(apiSD)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(apiSD)
    }
    Pair(module, apiSD)
  }

  private fun provideGson(): Gson {
    val builder: GsonBuilder = GsonBuilder()
    // IDENTITY keeps names unchanged, so a JSON key like foo_bar fills only a field spelled
    // foo_bar, never fooBar.
    builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
    val gson: Gson = builder.create()
    return gson
  }

  private fun provideOSMRetrofit(factory: Gson): Retrofit {
    val builder: Retrofit.Builder = Retrofit.Builder()
    // The system property overrides the default and is read once, when this singleton is first
    // built; Retrofit rejects a base URL whose path lacks a trailing slash.
    builder.baseUrl(System.getProperty("distrack.osm.url", "https://nominatim.openstreetmap.org/"))
    builder.addConverterFactory(GsonConverterFactory.create(factory))
    // A new client is made here instead of being resolved from Koin, and with no call adapter
    // factory added, only Retrofit's built-in adapters apply to this service.
    builder.client(OkHttpClient())
    return builder.build()
  }

  private fun provideApi(retrofit: Retrofit): OSMAPIService {
    return retrofit.create(OSMAPIService::class.java)
  }
}
