/*
 * Drives the screen for a discarded order. Each call except getUser posts a loading state, runs
 * repository work in a new IO coroutine, then publishes its result through a LiveData field and a
 * loaded or error state. Reads fetch the reasons for a state, a document by id, and the number of
 * photos for a document. Writes either change a document's state and re-read it, or send a
 * DocumentoEstado and, on success, update the local document and mark its files for sending. All
 * calls share one loadingState, so overlapping calls can interleave their states.
 */
package com.privovia.distrack.view.activity.pedido_detalle_descartado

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

class PedidoDetalleDescartadoViewModel(
    private val repoDocumento: DocumentoRepository,
    private val repoMotivo: MotivoRepository,
    private val repoDocumentoEstado: DocumentoEstadoRepository,
    private val repoArchivos: ArchivoRepository,
    private val tokenManager: CustomTokenManager
) : ViewModel() {

    /**
     * Writable backing field, exposed read-only as loadingState. It is set with postValue because
     * every update comes from an IO thread.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState

    val dataMotivos = MutableLiveData<ArrayList<Motivo>>()
    val dataDocumento = MutableLiveData<Documento>()
    val dataDocumentoActualizado = MutableLiveData<Documento>()
    val dataDocumentoAtencionActualizado = MutableLiveData<Boolean>()
    /**
     * Holds only a photo count, not the photos themselves.
     */
    val dataFotos = MutableLiveData<Int>()

    fun getUser(): AccesoMovilResponse { return tokenManager.getUser() }

    fun getMotivos(codigoEstado: Constants.Estados) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val res = repoMotivo.getMotivos(codigoEstado)
            dataMotivos.postValue(res)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumento(idDocumento: Long){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val res = repoDocumento.getDocumento(idDocumento)
            // A null result posts an error state, and dataDocumento keeps whatever value it held
            // before.
            if(res != null){
                dataDocumento.postValue(res)
                _loadingState.postValue(LoadingState.loaded())
            } else {
                _loadingState.postValue(LoadingState.error("Sin información"))
            }
        }
    }

    fun updateDocumento(idDocumento: Long, estado: Constants.Estados){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            repoDocumento.updateDocumentoEstado(idDocumento, estado)
            // Reads the document again after the state update, so observers receive the stored row
            // rather than a locally edited copy.
            val documento = repoDocumento.getDocumento(idDocumento)
            dataDocumentoActualizado.postValue(documento!!)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun upsertDocumentoEstado(documentoEstado: DocumentoEstado){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val res = repoDocumentoEstado.insertOrUpdate(documentoEstado)
            // The local end-of-delivery update and the marking of files to send run only after the
            // repository call succeeds. On failure neither step happens.
            if (res.isSuccessful) {
                //Actualizar local
                repoDocumento.updateDocumentoNoEntregadoFin(documentoEstado.idDocumento, documentoEstado.fecha)

                //Marcar documentos a enviar y flag para forzar actualziacion
                repoArchivos.setArchivosAEnviar(documentoEstado.idDocumento)
                // Only true is ever posted here, which tells observers the attention record was
                // saved.
                dataDocumentoAtencionActualizado.postValue(true)

                _loadingState.postValue(LoadingState.loaded())
            }else{
                // On failure the error body is read as a BaseResponse, and its message becomes the
                // error shown to observers (none when the body is empty or not JSON).
                val error = runCatching {
                    Gson().fromJson<BaseResponse>(res.errorBody()?.string(), BaseResponse::class.java)
                }.getOrNull()
                _loadingState.postValue(LoadingState.error(error?.message))
            }
        }
    }

    fun getFotos(idDocumento: Long){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val res = repoArchivos.getFotosPorDocumento(idDocumento)
            // Only the size of the list is published, so a document with no photos yields 0.
            dataFotos.postValue(res.size)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

}
