/*
 * Loads the attended documents and resets a single document back to the en-route state, reporting
 * progress through a loading LiveData. Each operation posts loading, runs its repository calls in
 * a coroutine on the IO dispatcher, then posts loaded. A reset first stores a reset state entry
 * stamped with the last known location. It then updates the document through the repository,
 * re-reads it and publishes it through dataDocumentoActualizado.
 */
package com.privovia.distrack.view.fragment.main.atendidos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AtendidosViewModel(private val documentosRepo: DocumentoRepository,private val repoEstados: EstadoRepository, private val documentoEstadoRepo: DocumentoEstadoRepository): ViewModel()  {
private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState
    fun getDocumentosAtendidos() {
        _loadingState.postValue(LoadingState.loading())

        // Results are posted with postValue because this block runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val response = documentosRepo.getDocumentosAtendidos()
            dataDocumentos.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }
    fun updateDocumentoReseteo(idDocumento: Long,unixLlegada: Long) {

        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            var documento = documentosRepo.getDocumento(idDocumento)
            //registro un reseteo
            val documentoEstado = DocumentoEstado(idDocumento,Constants.Estados.Reseteo.codigo,unixLlegada)
            documentoEstado.estado = "P"
            // Each coordinate falls back to 0.0 when no location has been obtained yet, so the
            // reset entry is still stored.
            documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?:0.0
            documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?:0.0
            documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?:0.0
            // The reset entry is stored before the document itself is changed.
            documentoEstadoRepo.insertOrUpdate(documentoEstado)

            //actualizo el  documento a estado EnRuta
             documento.estado = Constants.Estados.EnRuta.codigo
            documento.unixLlegada = 0L
            documento.unixFin = 0L
            documento.unixInicio = 0L
            // resetDocumento stores the zeroed times, updateDocumentoEnRuta the EnRuta estado
            documentosRepo.resetDocumento(documento.id)
            documentosRepo.updateDocumentoEnRuta(documento.id,unixLlegada)

            // The document is read again so observers receive the stored values, not the local
            // copy edited above.
            documento = documentosRepo.getDocumento(idDocumento)
            _loadingState.postValue(LoadingState.loaded())
            dataDocumentoActualizado.postValue(documento)

        }
    }

    /**
     * Holds the latest list from getDocumentosAtendidos, replaced on each call.
     */
    val dataDocumentos = MutableLiveData<ArrayList<Documento> >()
    val dataDocumentoActualizado  = MutableLiveData<Documento>()


}
