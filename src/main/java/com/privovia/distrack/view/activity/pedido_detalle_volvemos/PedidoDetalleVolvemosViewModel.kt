/*
 * Loads and updates one document for a detail screen, publishing each result through LiveData that
 * the screen observes. Every public method posts loading to the shared loadingState, then does its
 * repository work in a new coroutine on the IO dispatcher and posts the result followed by loaded
 * or error. Because postValue is used, results reach observers on the main thread after the
 * background work, and overlapping calls interleave their states on the one loadingState.
 */
package com.privovia.distrack.view.activity.pedido_detalle_volvemos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.response.BaseResponse
import com.privovia.distrack.network.response.distrack.authenticate.AccesoMovilResponse
import com.privovia.distrack.repository.ArchivoRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PedidoDetalleVolvemosViewModel(
    private val repoDocumento: DocumentoRepository,
    private val repoMotivo: MotivoRepository,
    private val repoDocumentoEstado: DocumentoEstadoRepository,
    private val repoArchivos: ArchivoRepository,
    private val tokenManager: CustomTokenManager
) : ViewModel() {

    /**
     * Read from tokenManager on every access rather than kept in the ViewModel.
     */
    val user
        get() : AccesoMovilResponse {
            return tokenManager.getUser()
        }

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState

    val dataMotivos = MutableLiveData<ArrayList<Motivo>>()
    val dataDocumento = MutableLiveData<Documento>()
    val dataDocumentoActualizado = MutableLiveData<Documento>()
    /**
     * Set to true only after the server accepts a state and both local follow-up updates finish.
     */
    val dataDocumentoAtencionActualizado = MutableLiveData<Boolean>()
    /**
     * Holds how many photos the document has, not the photos themselves.
     */
    val dataFotos = MutableLiveData<Int>()

    /**
     * The reason list for the given state is posted as returned, so an empty list still ends in
     * loaded.
     */
    fun getMotivos(codigoEstado: Constants.Estados) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val data = repoMotivo.getMotivos(codigoEstado)
            dataMotivos.postValue(data)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    /**
     * When no document is found, dataDocumento keeps its previous value and only the error state
     * "Sin información" is posted.
     */
    fun getDocumento(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val data = repoDocumento.getDocumento(idDocumento)
            if (data != null) {
                dataDocumento.postValue(data)
                _loadingState.postValue(LoadingState.loaded())
            } else {
                _loadingState.postValue(LoadingState.error("Sin información"))
            }
        }
    }

    /**
     * Reads the document back after changing its state so observers get the stored version; the
     * non-null assertion means the document must exist, or the coroutine throws before loaded is
     * posted.
     */
    fun updateDocumento(idDocumento: Long, estado: Constants.Estados) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            repoDocumento.updateDocumentoEstado(idDocumento, estado)
            val dataDocumentoNuevo = repoDocumento.getDocumento(idDocumento)
            dataDocumentoActualizado.postValue(dataDocumentoNuevo!!)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun upsertDocumentoEstado(documentoEstado: DocumentoEstado) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response = repoDocumentoEstado.insertOrUpdate(documentoEstado)
            // A rejected response is read as a BaseResponse and only its message reaches the error
            // state (none when the body is empty or not JSON). dataDocumentoAtencionActualizado is
            // not posted on this path.
            if (!response.isSuccessful) {
                val gson = Gson()
                val error = runCatching {
                    gson.fromJson(response.errorBody()?.string(), BaseResponse::class.java)
                }.getOrNull()
                _loadingState.postValue(LoadingState.error(error?.message))
                return@launch
            }
            // Runs only after acceptance: the return end is stored with the state's date, then the
            // document's files are marked for sending, and only after both is success signalled.
            repoDocumento.updateDocumentoRetornoFin(documentoEstado.idDocumento, documentoEstado.fecha)
            repoArchivos.setArchivosAEnviar(documentoEstado.idDocumento)
            dataDocumentoAtencionActualizado.postValue(true)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    /**
     * Only the size of the photo list for the document is published.
     */
    fun getFotos(idDocumento: Long, codigoEstado: String) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response = repoArchivos.getFotosPorDocumento(idDocumento)
            dataFotos.postValue(response.size)
            _loadingState.postValue(LoadingState.loaded())
        }
    }
}
