package com.privovia.distrack.view.activity.pedido_detalle_atender_estado

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.response.BaseResponse
import com.privovia.distrack.repository.DocumentoDetalleParcialRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState
import com.privovia.distrack.view_model.guardarEstado

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PedidoDetalleAtenderEstadoViewModel(
    private val repoDocumentos: DocumentoRepository,
    private val repoEstados: EstadoRepository,
    private val repoDocumentoDetalleParcial: DocumentoDetalleParcialRepository,
    private val repoDocumentoEstado: DocumentoEstadoRepository,
    private val tokenManager: CustomTokenManager
) : ViewModel() {

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val dataDocumento = MutableLiveData<Documento>()
    val dataEstados = MutableLiveData<List<Estado>>()
    val dataDocumentosParciales = MutableLiveData<List<DocumentoDetalleParcial>>()
    val dataDocumentoEstado = MutableLiveData<DocumentoEstado>()
    val dataDocumentoEstadoActualizado = MutableLiveData<Boolean>()

    fun getDocumento(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())
        // postValue is used because these updates come from an IO thread, not the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val response: Documento? = repoDocumentos.getDocumento(idDocumento)
            if (response != null) {
                dataDocumento.postValue(response)
                _loadingState.postValue(LoadingState.loaded())
            } else {
                // A null document ends in an error state, and dataDocumento keeps its previous
                // value.
                _loadingState.postValue(LoadingState.error("Sin información"))
            }
        }
    }

    fun getEstadosAtender() {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response: List<Estado> = repoEstados.getEstadosAtender()
            dataEstados.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumentoDetalleParciales(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response: List<DocumentoDetalleParcial> = repoDocumentoDetalleParcial.getDocumentoDetalleParciales(
                idDocumento
            )
            dataDocumentosParciales.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumentoEstadoCreadoPorDocumento(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response: DocumentoEstado? = repoDocumentoEstado.getDocumentoEstadoCreadoPorDocumento(
                idDocumento
            )
            // A null is posted as is when the document has no created state, so observers must
            // handle null.
            dataDocumentoEstado.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun upsertDocumentoEstado(documentoEstado: DocumentoEstado, detalles: List<DocumentoDetalleParcial>) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {

            //GUARDAR
            val response: retrofit2.Response<Long> = repoDocumentoEstado.insertOrUpdate(documentoEstado)
            // The detalles are written only when the state service call succeeds. On failure the
            // error body is read as a BaseResponse and its message is shown (none when the body is
            // empty or not JSON), and dataDocumentoEstadoActualizado is not set.
            if (response.isSuccessful) {
                //Si el servicio fue correcto
                //insertar los detalles parciales

                detalles.forEach { item ->
                    repoDocumentoDetalleParcial.insertOrUpdate(item)
                }

                _loadingState.postValue(LoadingState.loaded())
                dataDocumentoEstadoActualizado.postValue(true)
            } else {
                val gson = Gson()
                val gsonError = response.errorBody()?.string()
                val errorResponse =
                    runCatching { gson.fromJson(gsonError, BaseResponse::class.java) }.getOrNull()
                _loadingState.postValue(LoadingState.error(errorResponse?.message))
            }
        }
    }

    /**
     * The first document's state and details are saved, and then its Llegada, Inicio and chosen
     * end states and its details are copied to every id in idDocumentos. With an empty list only the
     * first document is written.
     */
    fun upsertDocumentoEstados(
        documentoEstado: DocumentoEstado,
        idDocumentos: List<Long>,
        detalles: List<DocumentoDetalleParcial>
    ) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {

            //Insertamos el código seleccionado para el primer documento
            // A failed save, of the first document or of any copy below, stops the work there
            // with its error; success is not posted.
            if (!repoDocumentoEstado.guardarEstado(documentoEstado, _loadingState)) return@launch

            //Insertamos los detalles del primer documento
            detalles.forEach { item ->
                repoDocumentoDetalleParcial.insertOrUpdate(item)
            }

            //Obtener documentos estados insertados para el primer documento
            val documentoLlegada: DocumentoEstado? =
                repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                    documentoEstado.idDocumento,
                    Constants.Estados.Llegada.codigo
                )
            // These lookups run after the first document's state and details are saved, so they
            // read back what was just written for it.
            val documentoInicio: DocumentoEstado? = repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                documentoEstado.idDocumento,
                Constants.Estados.Inicio.codigo
            )
            val documentoEntregado: DocumentoEstado? =
                repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                    documentoEstado.idDocumento,
                    documentoEstado.codigoEstado
                )

            //insertar para cada uno de los documentos

            if (documentoLlegada != null) {
                // The same fetched object is reused for every document, so only idDocumento
                // changes between calls. Its id is cleared to 0 each time because the previous
                // call ran with the same instance.
                idDocumentos.forEach { idDocumento ->
                    documentoLlegada.id = 0
                    documentoLlegada.idDocumento = idDocumento
                    documentoLlegada.estado = "C"
                    if (!repoDocumentoEstado.guardarEstado(documentoLlegada, _loadingState)) return@launch
                }
            }

            if (documentoInicio != null) {
                idDocumentos.forEach { idDocumento ->
                    documentoInicio.id = 0
                    documentoInicio.idDocumento = idDocumento
                    documentoInicio.estado = "C"
                    if (!repoDocumentoEstado.guardarEstado(documentoInicio, _loadingState)) return@launch
                }
            }

            // If no chosen end state exists yet for the first document, nothing is copied for it.
            // The same holds for Llegada and Inicio above.
            if (documentoEntregado != null) {
                idDocumentos.forEach { idDocumento ->
                    documentoEntregado.id = 0
                    documentoEntregado.idDocumento = idDocumento
                    documentoEntregado.estado = "C"
                    if (!repoDocumentoEstado.guardarEstado(documentoEntregado, _loadingState)) return@launch
                }
            }

            // This loop changes the caller's detail objects in place. It must stay after the first
            // document's details are saved, or those would carry another document's id. When it
            // ends, each item holds the last idDocumento and estado "C".
            idDocumentos.forEach { idDocumento ->

                //Insertamos los detalles a los demás documentos
                detalles.forEach { item ->
                    item.id = 0
                    item.idDocumento = idDocumento
                    item.estado = "C"
                    repoDocumentoDetalleParcial.insertOrUpdate(item)
                }
            }
            _loadingState.postValue(LoadingState.loaded())
            dataDocumentoEstadoActualizado.postValue(true)
        }
    }
}
