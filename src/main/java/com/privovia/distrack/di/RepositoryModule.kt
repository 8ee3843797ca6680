/*
 * Registers the repository layer with Koin, each repository a singleton built from API2Service,
 * OSMAPIService and the DAOs. The public declaration first passes its Module receiver to
 * RepositoryModule, which declares all nine repositories through local provider functions. It then
 * declares TokenRepository, DocumentoRepository and MotivoRepository a second time. The two
 * DocumentoRepository forms differ: the later one asks for an OSMAPIService registered under the
 * name "osm", the earlier one for an unqualified OSMAPIService. Definitions are lazy, so their
 * dependencies resolve at first injection.
 */
package com.privovia.distrack.di

import com.privovia.distrack.data.dao.AlmacenDAO
import com.privovia.distrack.data.dao.ArchivoDAO
import com.privovia.distrack.data.dao.DocumentoDAO
import com.privovia.distrack.data.dao.DocumentoDetalleParcialDAO
import com.privovia.distrack.data.dao.DocumentoEstadoDAO
import com.privovia.distrack.data.dao.EstadoDAO
import com.privovia.distrack.data.dao.MotivoDAO
import com.privovia.distrack.data.dao.PosicionDAO
import com.privovia.distrack.network.service.API2Service
import com.privovia.distrack.network.service.OSMAPIService
import com.privovia.distrack.repository.AlmacenRepository
import com.privovia.distrack.repository.ArchivoRepository
import com.privovia.distrack.repository.DocumentoDetalleParcialRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.repository.LocationRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.repository.TokenRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration

/**
 * Módulo de Koin para Repositories
 * Proporciona instancias únicas de los repositorios
 */
val repositoryModuleDeclaration: ModuleDeclaration = {
    // Registers every repository; the definitions below replace three of them with their own form.
    RepositoryModule(this)

    // TokenRepository Singleton
    single {
        TokenRepository(
            get()
        )
    }

    // DocumentoRepository Singleton
    single {
        // Arguments resolve in constructor order: API2Service, the OSM service qualified as "osm",
        // then DocumentoDAO and AlmacenDAO; an OSMAPIService registered without that name does not
        // satisfy this lookup.
        DocumentoRepository(
            get(),
            get(named("osm")),
            get(),
            get()
        )
    }

    // MotivoRepository Singleton
    single {
        // Both arguments are resolved by the constructor's parameter types, API2Service and then
        // MotivoDAO.
        MotivoRepository(
            get(),
            get()
        )
    }
}

/**
 * As a Function1 over Module, the object can be called like a function with the module it should
 * fill, which the declaration above does with its receiver.
 */
internal object RepositoryModule : Function1<Module, Unit> {
    /**
     * The local provider functions fix the parameter types, so each untyped get() in the
     * registrations below infers what to resolve from the provider's signature.
     */
    override fun invoke(module: Module) {
        fun provideTokenRepository(api: API2Service): TokenRepository {
            return TokenRepository(api)
        }

        fun provideDocumentoRepository(
            api: API2Service,
            apiOSM: OSMAPIService,
            documentoDAO: DocumentoDAO,
            almacenDAO: AlmacenDAO
        ): DocumentoRepository {
            return DocumentoRepository(api, apiOSM, documentoDAO, almacenDAO)
        }

        fun provideMotivoRepository(api: API2Service, motivoDAO: MotivoDAO): MotivoRepository {
            return MotivoRepository(api, motivoDAO)
        }

        fun provideLocationRepository(dao: PosicionDAO): LocationRepository {
            return LocationRepository(dao)
        }

        // Needs both EstadoDAO and MotivoDAO, so resolution fails unless both DAOs are registered
        // in the same container.
        fun provideEstadoRepository(
            api: API2Service,
            estadosDAO: EstadoDAO,
            motivosDAO: MotivoDAO
        ): EstadoRepository {
            return EstadoRepository(api, estadosDAO, motivosDAO)
        }

        fun provideDocumentoDetalleParcialRepository(
            documentoDetalleParcialDAO: DocumentoDetalleParcialDAO
        ): DocumentoDetalleParcialRepository {
            return DocumentoDetalleParcialRepository(documentoDetalleParcialDAO)
        }

        fun provideArchivoRepository(archivoDAO: ArchivoDAO, api: API2Service): ArchivoRepository {
            return ArchivoRepository(archivoDAO, api)
        }

        fun provideDocumentoEstadoRepository(
            api: API2Service,
            documentoEstadoDAO: DocumentoEstadoDAO
        ): DocumentoEstadoRepository {
            return DocumentoEstadoRepository(api, documentoEstadoDAO)
        }

        // The repository's constructor takes the DAO first, then the API
        fun provideAlmacenRepository(api: API2Service, almacenDAO: AlmacenDAO): AlmacenRepository {
            return AlmacenRepository(almacenDAO, api)
        }

        // The registrations run in this order when invoke is called, but each lambda only executes
        // on the first request for its type.
        module.single<TokenRepository> {
            provideTokenRepository(get())
        }
        module.single<DocumentoRepository> {
            // The OSMAPIService here is resolved without a qualifier, unlike the later
            // DocumentoRepository definition.
            provideDocumentoRepository(get(), get(), get(), get())
        }
        module.single<MotivoRepository> { provideMotivoRepository(get(), get()) }
        module.single<LocationRepository> {
            provideLocationRepository(get())
        }
        module.single<EstadoRepository> {
            provideEstadoRepository(get(), get(), get())
        }
        module.single<DocumentoDetalleParcialRepository> {
            provideDocumentoDetalleParcialRepository(get())
        }
        module.single<ArchivoRepository> {
            provideArchivoRepository(get(), get())
        }
        module.single<DocumentoEstadoRepository> {
            provideDocumentoEstadoRepository(get(), get())
        }
        // The lambda follows the provider's (api, dao) order; get() resolves by parameter type, so
        // that order does not need to match the constructor's.
        module.single<AlmacenRepository> {
            provideAlmacenRepository(get(), get())
        }
    }
}
