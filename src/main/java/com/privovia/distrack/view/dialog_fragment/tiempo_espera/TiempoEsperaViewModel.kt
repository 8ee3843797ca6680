/*
 * Loads the states offered in a waiting-time dialog and records a document's move to a new state,
 * publishing results through LiveData. Both public methods post a loading state, run the
 * repository work on an IO coroutine, then post loaded. A state change is written only when the
 * requested code is one of the successors of the document's current state. Observers learn which
 * transition ran from the numbered Boolean LiveData fields.
 */
package com.privovia.distrack.view.dialog_fragment.tiempo_espera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TiempoEsperaViewModel(
    private val repoDocumentos: DocumentoRepository,
    private val repoEstados: EstadoRepository,
    private val repoDocumentoEstado: DocumentoEstadoRepository,
    private val tokenManager: CustomTokenManager
): ViewModel() {

    // LOADING
    private val _loadingState = MutableLiveData<LoadingState>()
    /**
     * Read-only view of the loading state, so only this class can change it.
     */
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val dataEstadosTiempoEspera: MutableLiveData<List<Estado>> = MutableLiveData()
    val dataDocumentoAtencionActualizado: MutableLiveData<Boolean> = MutableLiveData()
    val dataDocumentoAtencionActualizado_1: MutableLiveData<Boolean> = MutableLiveData()
    val dataDocumentoAtencionActualizado_2: MutableLiveData<Boolean> = MutableLiveData()
    val dataDocumentoAtencionActualizado_3: MutableLiveData<Boolean> = MutableLiveData()

    fun getEstadosTiempoEspera() {
        _loadingState.postValue(LoadingState.loading())
        // The work runs off the main thread, so results go out through postValue rather than
        // setValue.
        CoroutineScope(Dispatchers.IO).launch {
            repoEstados.getEstadosTiempoEspera()
            _loadingState.postValue(LoadingState.loaded())
            val estados = repoEstados.getEstadosTiempoEspera()
            dataEstadosTiempoEspera.postValue(estados)
        }
    }

    fun upsertDocumentoEstado(idDocumento: Long, codigoEstado: String, unix: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val documento = repoDocumentos.getDocumento(idDocumento)
            // The !! throws if the document's current state code has no matching Estado, and the
            // coroutine then ends without posting loaded.
            val estadoActual = repoEstados.getEstado(documento.estado)!!
            // The requested code must appear in the current state's successors. The first match is
            // acted on and the loop breaks. If nothing matches, nothing is written.
            for (estado in estadoActual.siguientes) {
                if (estado == codigoEstado) { // Debe ser un estado hijo
                    // Only Inicio, Retorno and NoEntregado also stamp the document with the time.
                    // Any other successor gets only the DocumentoEstado row.
                    if (codigoEstado == Constants.Estados.Inicio.codigo) { // Es el estado Inicio
                        repoDocumentos.updateDocumentoInicio(documento.id, unix)
                    } else if (codigoEstado == Constants.Estados.Retorno.codigo) { // Es el estado Retorno
                        repoDocumentos.updateDocumentoRetorno(documento.id, unix)
                    } else if (codigoEstado == Constants.Estados.NoEntregado.codigo) { // Es el estado No Entregado
                        repoDocumentos.updateDocumentoNoEntregado(documento.id, unix)
                    }
                    val documentoEstado = DocumentoEstado(idDocumento, codigoEstado, unix)
                    documentoEstado.estado = "P"
                    // With no known last location, latitude, longitude and altitude are each
                    // stored as 0.0.
                    documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                    documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                    documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                    repoDocumentoEstado.insertOrUpdate(documentoEstado)
                    val documentoActualizado = repoDocumentos.getDocumento(idDocumento)
                    break
                }
            }
            _loadingState.postValue(LoadingState.loaded())
            // Each of these three codes has its own flag, so the dialog can tell which transition
            // ran. Any other code posts no flag.
            if (codigoEstado == Constants.Estados.Inicio.codigo)
                dataDocumentoAtencionActualizado_1.postValue(true)
            else if (codigoEstado == Constants.Estados.Retorno.codigo)
                dataDocumentoAtencionActualizado_2.postValue(true)
            else if (codigoEstado == Constants.Estados.NoEntregado.codigo)
                dataDocumentoAtencionActualizado_3.postValue(true)
        }
    }

}
