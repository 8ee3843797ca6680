/*
 * Backs the en-route screen: it loads the list of states and the pending documents, and moves
 * documents from scheduled to en route and then to arrival. Each transition writes a
 * DocumentoEstado row stamped with the last known location. Every public method posts a loading
 * state and then does its repository work in a coroutine on Dispatchers.IO. When the work is done,
 * it posts loaded along with the result to one of the LiveData fields that the screen observes.
 */
package com.privovia.distrack.view.fragment.main.en_ruta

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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnRutaViewModel(
    private val documentosRepo: DocumentoRepository,
    private val documentoEstadoRepo: DocumentoEstadoRepository,
    private val repoEstados: EstadoRepository
) : ViewModel() {
    /**
     * Set to loading before each background job and back to loaded once the job's repository calls
     * return.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val dataEstados = MutableLiveData<List<Estado>?>()
    val dataDocumentos = MutableLiveData<List<Documento>>()
    val dataDocumentoActualizado = MutableLiveData<Documento>()
    /**
     * Posted only with true, once a batch update from updateDocumentoEnRuta has processed every
     * id.
     */
    val dataDocumentoActualizados = MutableLiveData<Boolean>()

    fun getEstados() {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response = repoEstados.getEstados()
            dataEstados.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    /**
     * When delDia is true, today's date is formatted as year/month/day with zero-padded fields in
     * the default locale and passed as the filter; otherwise null is passed.
     */
    fun getDocumentosEnRuta(delDia: Boolean = false) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            var fecha: String? = null

            if (delDia) {
                val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                fecha = dateFormat.format(Date())
            }
            val response = documentosRepo.getDocumentosPendientes(fecha)
            _loadingState.postValue(LoadingState.loaded())
            dataDocumentos.postValue(response)
        }
    }

    /**
     * A scheduled document first gets an en-route state row stamped ten units before unixLlegada,
     * so that row sorts before the arrival row written below.
     */
    fun updateDocumentoLlegada(idDocumento: Long, unixLlegada: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {

            var documento = documentosRepo.getDocumento(idDocumento)
            if (documento.estado == Constants.Estados.Programado.codigo) {
                // The state is changed only on the in-memory object, so the getEstado lookup below
                // checks the en-route transitions rather than the scheduled ones.
                documento.estado = Constants.Estados.EnRuta.codigo

                // The "en ruta" state is recorded just before the arrival time
                val documentoEstado = DocumentoEstado(
                    idDocumento,
                    Constants.Estados.EnRuta.codigo,
                    unixLlegada - 10
                ).apply {
                    estado = "P"
                    // With no last location known, latitude, longitude and altitude each fall back
                    // to 0.0.
                    latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                    longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                    altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                }

                documentoEstadoRepo.insertOrUpdate(documentoEstado)
            }


            // getEstado must find a state for this code, otherwise !! throws inside the coroutine.
            val estado = repoEstados.getEstado(documento.estado)!!

            // The arrival is recorded only when the current state lists Llegada among its next
            // states; otherwise the document is posted back unchanged.
            if (estado.siguientes.contains(Constants.Estados.Llegada.codigo)) {
                documentosRepo.updateDocumentoLlegada(documento.id, unixLlegada)

                val documentoEstado = DocumentoEstado(
                    idDocumento,
                    Constants.Estados.Llegada.codigo,
                    unixLlegada
                ).apply {
                    this.estado = "P"
                    latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                    longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                    altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                }

                documentoEstadoRepo.insertOrUpdate(documentoEstado)

                // Reloaded so the posted document reflects the arrival written by
                // updateDocumentoLlegada.
                documento = documentosRepo.getDocumento(idDocumento)
            }
            _loadingState.postValue(LoadingState.loaded())
            dataDocumentoActualizado.postValue(documento)
        }
    }


    /**
     * Moves every listed document that is still scheduled to en route, using one timestamp for
     * both the document update and its state row.
     */
    fun updateDocumentoEnRuta(idDocumentos: List<Long>, unixLlegada: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {

            for (id in idDocumentos) {
                val documento = documentosRepo.getDocumento(id)
                // Documents in any other state are skipped without being reported.
                if (documento.estado == Constants.Estados.Programado.codigo) {
                    documento.estado = Constants.Estados.EnRuta.codigo

                    documentosRepo.updateDocumentoEnRuta(documento.id, unixLlegada)

                    val documentoEstado = DocumentoEstado(
                        id,
                        Constants.Estados.EnRuta.codigo,
                        unixLlegada
                    ).apply {
                        estado = "P"
                        latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                        longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                        altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                    }

                    documentoEstadoRepo.insertOrUpdate(documentoEstado)
                }


            }

            _loadingState.postValue(LoadingState.loaded())
            // Posted even when the list is empty or no document was scheduled.
            dataDocumentoActualizados.postValue(true)
        }
    }
}
