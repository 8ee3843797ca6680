/*
 * Builds the app's Koin modules: every module but api2Module wraps a declaration value through
 * module(false, ...), while api2Module assembles the authenticated network stack in place. There,
 * Gson, the token interceptor and the authenticator feed one OkHttpClient, that client feeds a
 * Retrofit, and the Retrofit yields the API2Service, each a single shared within the Koin context.
 * Koin resolves each get() when a definition is first built, so the order of declarations inside a
 * module does not matter.
 */
package com.privovia.distrack.di

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.elmelix.samplescentral.network.authenticator.TokenAuthenticator
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.call_adapter.ResultCallAdapterFactory
import com.privovia.distrack.network.interceptor.TokenInterceptor
import com.privovia.distrack.network.service.API2Service
import com.privovia.distrack.network.service.ApiTokenService
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The false is createdAtStart, so none of these definitions is built when Koin starts, only when
 * first requested.
 */
val viewModelModule = module(false,viewModelModuleDeclaration)

val api2Module  = module {

    single { provideGson() }

    // ApiTokenService and CustomTokenManager are not declared here, so their modules must be
    // loaded alongside this one.
    single { provideTokenAuthenticator(get(), get()) }

    // The Context is also taken from Koin, so Koin must be started with one.
    single { provideTokenInterceptor(get(), get()) }

    // Both arguments are resolved by type alone, matching the single interceptor and authenticator
    // declared above.
    single(named("auth2")) { provideHttpClient(get(), get()) }

    // Koin keys definitions by type plus qualifier, so this Retrofit and the OkHttpClient can
    // share "auth2"; the inner get must name "auth2" to pick the authenticated client.
    single(named("auth2")){ provideRetrofit(get(), get(named( "auth2"))) }

    single { provideApi(get(named("auth2"))) }
}
val apiTokenModule = module(false, ApiTokenModule)

val apiOSMModule = module(false, ApiOsmModule)

val customTokenManagerModule = module(false, customTokenManagerModuleDeclaration)

val locationHelperModule = module(false, locationHelperModuleDeclaration)

val databaseModule = module(false, databaseModuleDeclaration)

val repositoryModule = module(false, repositoryModuleDeclaration)

/**
 * IDENTITY keeps JSON keys equal to the property names, so a field such as usuario_id is sent and
 * read as usuario_id.
 */
private fun provideGson(): Gson {
    val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()
    return gson
}

private fun provideTokenAuthenticator(customTokenManager: CustomTokenManager, api: ApiTokenService): TokenAuthenticator {
    return TokenAuthenticator(customTokenManager, api)
}

private fun provideTokenInterceptor(context: Context, customTokenManager: CustomTokenManager): TokenInterceptor {
    return TokenInterceptor(context, customTokenManager)
}

private fun provideHttpClient(tokenInterceptor: TokenInterceptor, tokenAuthenticator: TokenAuthenticator): OkHttpClient {
    val okHttpClientBuilder = OkHttpClient().newBuilder()
        .addInterceptor(tokenInterceptor)
        .authenticator(tokenAuthenticator)

    // Each limit applies to its own phase, so one call may run longer than five minutes overall.
    with(okHttpClientBuilder) {
        connectTimeout(5, TimeUnit.MINUTES)
        writeTimeout(5, TimeUnit.MINUTES)
        readTimeout(5, TimeUnit.MINUTES)
    }

    val client = okHttpClientBuilder.build()
    return client
}

/**
 * The base URL can be overridden with the distrack.api.url system property;
 * ResultCallAdapterFactory lets service methods return Result instead of throwing.
 */
private fun provideRetrofit(factory: Gson, client: OkHttpClient): Retrofit {
    val retrofitBuilder = Retrofit.Builder()
        .baseUrl(System.getProperty("distrack.api.url", "https://api.routelog.example/api/"))
        .addConverterFactory(GsonConverterFactory.create(factory))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .client(client)
    return retrofitBuilder.build()
}

private fun provideApi(retrofit: Retrofit): API2Service {
    return retrofit.create(API2Service::class.java)
}
