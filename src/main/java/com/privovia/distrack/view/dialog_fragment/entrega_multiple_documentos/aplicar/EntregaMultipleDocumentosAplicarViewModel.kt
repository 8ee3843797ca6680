/*
 * Backs the dialog that applies a delivery to several documents at once. It loads the state
 * catalogue, lists pending documents other than the current one, records an arrival for one
 * document, and moves a batch of documents to en route. Each operation posts loading, runs on an
 * IO coroutine and posts loaded with its result to its own LiveData. A document still in
 * Programado is first moved to EnRuta, with a DocumentoEstado history row stamped with the last
 * known location. Arrival is stored only when the document's current state lists Llegada among its
 * next states.
 */
package com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntregaMultipleDocumentosAplicarViewModel(
    private val documentosRepo: DocumentoRepository,
    private val documentoEstadoRepo: DocumentoEstadoRepository,
    private val repoEstados: EstadoRepository,
): ViewModel()  {


    /**
     * Shared by all four operations, so overlapping calls post loading and loaded to the same
     * value in interleaved order.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    private val dataEstados = MutableLiveData<List<Estado>>()
    private val dataDocumentos = MutableLiveData<List<Documento>>()
    private val dataDocumentoActualizado = MutableLiveData<Documento>()
    /**
     * Set to true once a batch from updateDocumentoEnRuta has been processed; nothing here posts
     * false.
     */
    private val dataDocumentoActualizados = MutableLiveData<Boolean>()


    val loadingState: LiveData<LoadingState>
        get() = _loadingState


    /**
     * Returns the mutable object itself, so observers can also post to it.
     */
    fun getDataEstados(): MutableLiveData<List<Estado>> {
        return dataEstados
    }

    fun getDataDocumentos(): MutableLiveData<List<Documento>> {
        return dataDocumentos
    }

    fun getDataDocumentoActualizado(): MutableLiveData<Documento> {
        return dataDocumentoActualizado
    }

    fun getDataDocumentoActualizados(): MutableLiveData<Boolean> {
        return dataDocumentoActualizados
    }

    fun getEstados() {
        _loadingState.postValue(LoadingState.loading())
        // postValue is used because the value is set from an IO thread, not the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            dataEstados.postValue(repoEstados.getEstados())
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumentosEnRuta(idDocumento: Long) {

        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            val response = documentosRepo.getDocumentosPendientes()
            // Finds the position of idDocumento. For ids [5, 7, 9] and idDocumento 7, the loop
            // stops at index 1.
            var index = 0
            for (i in response){
                if (i.id == idDocumento){
                    break
                }
                index++
            }
            val res = response.toMutableList()
            // If the id is absent, index ends equal to the size and nothing is removed. For ids
            // [5, 7, 9] and id 4, index is 3 and all three documents are kept.
            if (index < res.size) res.removeAt(index)
            _loadingState.postValue(LoadingState.loaded())
            getDataDocumentos().postValue(res)
        }
    }

    fun updateDocumentoLlegada(idDocumento: Long, unixLlegada: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {

            //updateando documento a la siguiente si no la tiene
            var documento = documentosRepo.getDocumento(idDocumento)
            // The EnRuta state is set only on the in-memory documento here. That is enough for the
            // successor lookup below to use EnRuta's next states.
            if (documento.estado == Constants.Estados.Programado.codigo){
                //updateando documento por ruta
                documento.estado = Constants.Estados.EnRuta.codigo
                //updateando documento.estado en la bd
                val documentoEstado = DocumentoEstado(idDocumento,
                    Constants.Estados.EnRuta.codigo, unixLlegada - 10)
                documentoEstado.estado = "P"
                // Without a last known location, latitude, longitude and altitude are stored as
                // 0.0.
                documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                documentoEstadoRepo.insertOrUpdate(documentoEstado)
            }
            //updateando documento a la siguiente si no la tiene
            //updateando documento a llegada
            val estado = repoEstados.getEstado(documento.estado)!!
            var tieneLlegada = false
            for (i in estado.siguientes){
                if (i == Constants.Estados.Llegada.codigo){
                    documentosRepo.updateDocumentoLlegada(documento.id, unixLlegada)
                    tieneLlegada = true
                    break
                }
            }
            // When Llegada is not a valid next state, no arrival and no Llegada history row are
            // written. The document is posted as read, including any in-memory EnRuta change.
            if (!tieneLlegada){
                // sin llegada como siguiente estado: se devuelve el documento sin registrar la llegada
                _loadingState.postValue(LoadingState.loaded())
                getDataDocumentoActualizado().postValue(documento)
                return@launch
            }
            //updateando documento.estado en la bd
            val documentoEstado = DocumentoEstado(idDocumento,
                Constants.Estados.Llegada.codigo, unixLlegada)
            documentoEstado.estado = "P"
            documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
            documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
            documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
            documentoEstadoRepo.insertOrUpdate(documentoEstado)
            //updateando documento a llegada
            documento = documentosRepo.getDocumento(idDocumento)
            _loadingState.postValue(LoadingState.loaded())
            getDataDocumentoActualizado().postValue(documento)
        }

    }


    fun updateDocumentoEnRuta(idDocumentos: List<Long>, unixLlegada: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {


            // Ids are handled one at a time. Documents not in Programado are left untouched and
            // get no history row.
            idDocumentos.forEach {
                //updateando documento a la siguiente
                var documento = documentosRepo.getDocumento(it)
                if (documento.estado == Constants.Estados.Programado.codigo){
                    //updateando documento por ruta
                    documento.estado = Constants.Estados.EnRuta.codigo
                    documentosRepo.updateDocumentoEnRuta(documento.id, unixLlegada)
                    //updateando documento.estado en la bd
                    val documentoEstado = DocumentoEstado(it,
                        Constants.Estados.EnRuta.codigo, unixLlegada)
                    documentoEstado.estado = "P"
                    documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                    documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                    documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                    documentoEstadoRepo.insertOrUpdate(documentoEstado)
                }
                //updateando documento a la siguiente
            }

            // Posted after every id has been processed, and also when the list is empty.
            _loadingState.postValue(LoadingState.loaded())
            getDataDocumentoActualizados().postValue(true)

        }
    }

}
