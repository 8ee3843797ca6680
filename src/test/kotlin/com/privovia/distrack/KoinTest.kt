/*
 * Checks the dependency graph the application starts. It resolves every view model in
 * `viewModelModule` (14 are expected) and a list of helpers, repositories and the token manager.
 * It then reads every dependency property of a `LocationService` built without calling `onCreate`.
 * Any missing definition throws and fails the test.
 */
package com.privovia.distrack

import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.di.viewModelModule
import com.privovia.distrack.repository.AlmacenRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.LocationRepository
import com.privovia.distrack.service.LocationService
import com.privovia.distrack.util.LocationHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

// Issue 5: the graph CustomApplication starts resolves what the screens and the service ask for
class KoinTest : AppTest() {
    @Test fun graphResolvesViewModelsRepositoriesAndServices() {
        val koin = GlobalContext.get()
        // `primaryType` is the class each view model definition registers under.
        val vms = viewModelModule.mappings.values.map { it.beanDefinition.primaryType }
        assertEquals(14, vms.size)
        // Looks each type up with no qualifier and no parameters; an unresolvable one throws.
        vms.forEach { koin.get<Any>(it, null, null) }
        listOf(LocationHelper::class, LocationRepository::class, AlmacenRepository::class, DocumentoRepository::class,
            DocumentoEstadoRepository::class, CustomTokenManager::class).forEach { koin.get<Any>(it, null, null) }
        with(Robolectric.buildService(LocationService::class.java).get()) {
            listOf(repoDocumentos, repoDocumentoEstados, repoDocumentoDetalleParcial, repoArchivos, repoLocation, tokenManager, repoEstados)
        }
    }
}
