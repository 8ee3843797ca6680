/*
 * Serves document and address-search data to observers. Each fetch method first posts a RUNNING
 * state, then calls the repository on an IO-dispatcher coroutine. A non-null result goes into that
 * method's LiveData, followed by a SUCCESS state; a null result posts a FAILED state with a
 * message. All three methods share one loadingState stream, so its counter shows how many calls
 * have started but not yet ended.
 */
package com.privovia.distrack.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.network.response.distrack.estado.EstadoResponseData
import com.privovia.distrack.network.response.osm.search.SearchResponseData
import com.privovia.distrack.repository.DocumentoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocumentoViewModel(
    private val documentosRepo: DocumentoRepository
) : ViewModel() {

    /**
     * Values are set only with postValue, because updates come from IO threads; observers read
     * them through loadingState.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val dataDocumentos = MutableLiveData<ArrayList<Documento>>()
    val dataDocumento = MutableLiveData<Documento>()
    val dataUbicacion = MutableLiveData<ArrayList<SearchResponseData>>()
    val dataDocumentoActualizado = MutableLiveData<Documento>()
    val dataEstadoCobranza = MutableLiveData<ArrayList<EstadoResponseData>>()

    //Metodo responsable de obtener los documentos
    fun getTcDocuClie(idCliente: Int) {
        // loading() raises the shared counter at call time, before the coroutine starts, so the
        // matching loaded() or error() always comes after it.
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            // A null response counts as no data and ends in FAILED, not SUCCESS.
            val response = documentosRepo.syncDocumentos()
            if (response != null) {
                // The list is posted before SUCCESS, so it is already queued when the state
                // changes.
                dataDocumentos.postValue(response)
                _loadingState.postValue(LoadingState.loaded())
            } else
                _loadingState.postValue(LoadingState.error("Sin información"))
            return@launch
        }
    }

    //Metodo responsable de obtener un documento
    fun getDocumento(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            // This uses the same null-means-FAILED rule as the list fetch, but for a single
            // document looked up by id.
            val response = documentosRepo.getDocumento(idDocumento)
            if (response != null) {
                dataDocumento.postValue(response)
                _loadingState.postValue(LoadingState.loaded())
            } else
                _loadingState.postValue(LoadingState.error("Sin información"))
            return@launch
        }
    }

    //Busca ubicaciones que coincidan con la direccion dada
    fun search(query: String) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            // The free-text address goes to the repository; a null result gives FAILED with an
            // address-specific message.
            val response = documentosRepo.getSearch(query)
            if (response != null) {
                dataUbicacion.postValue(response)
                _loadingState.postValue(LoadingState.loaded())
            } else _loadingState.postValue(LoadingState.error("Sin información de dirección"))

            return@launch
        }
    }

}
