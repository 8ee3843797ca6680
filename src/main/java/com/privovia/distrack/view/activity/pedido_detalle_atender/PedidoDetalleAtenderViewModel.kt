/*
 * Backs the screen where a document is attended: reads of its state, motive, document, photos and
 * signature run on the IO dispatcher and post their results to LiveData, while one shared loading
 * state reports progress. Saving an end state works either for one document, where the remote
 * response decides between error and success, or for a main document plus a list of others. In the
 * list case the steps go in order: save the main state, mark every document, copy partial details,
 * copy the main document's states and photos to the others, and flag the files to send. Success is
 * signalled last, after loaded is posted, through dataDocumentoAtencionActualizado.
 */
package com.privovia.distrack.view.activity.pedido_detalle_atender

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data.entity.EstadoCobranza
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.response.BaseResponse
import com.privovia.distrack.network.response.distrack.authenticate.AccesoMovilResponse
import com.privovia.distrack.repository.ArchivoRepository
import com.privovia.distrack.repository.DocumentoDetalleParcialRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState
import com.privovia.distrack.view_model.guardarEstado
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class PedidoDetalleAtenderViewModel(
    private val repoDocumento: DocumentoRepository,
    private val repoEstado: EstadoRepository,
    private val repoMotivos: MotivoRepository,
    private val repoDocumentoEstado: DocumentoEstadoRepository,
    private val repoDocumentoDetalleParcial: DocumentoDetalleParcialRepository,
    private val repoArchivos: ArchivoRepository,
    private val tokenManager: CustomTokenManager
) : ViewModel() {

    /**
     * Shared by every method here: each posts loading before its background work and loaded or
     * error after it, so overlapping calls report through the same value.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val dataDocumentoEstado = MutableLiveData<DocumentoEstado>()
    val dataMotivo = MutableLiveData<Motivo>()
    val dataEstado = MutableLiveData<Estado>()
    val dataEstadoCobranza = MutableLiveData<ArrayList<EstadoCobranza>>()
    val dataDocumento = MutableLiveData<Documento>()
    val dataDocumentoAtencionActualizado = MutableLiveData<Boolean>()

    /**
     * Holds only how many photos the document has, not the photos themselves.
     */
    val dataFotos = MutableLiveData<Int>()
    val dataFirma = MutableLiveData<Archivo>()
    /**
     * Only ever posted as true, once the signature record has been written.
     */
    val dataFirmaGuardada = MutableLiveData<Boolean>()


    /**
     * Reads the signed-in user straight from the token manager on the calling thread, with no
     * loading state.
     */
    fun getUser(): AccesoMovilResponse {
        return tokenManager.getUser()
    }

    fun getEstado(codigoEstado: String) {
        _loadingState.postValue(LoadingState.loading())

        // postValue, not setValue, is used because this block runs on an IO thread rather than the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val response = repoEstado.getEstado(codigoEstado)
            dataEstado.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumentoEstado(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            val response = repoDocumentoEstado.getDocumentoEstadoCreadoPorDocumento(idDocumento)
            dataDocumentoEstado.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getMotivo(codigoEstado: String, idMotivo: Long) {
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            val response = repoMotivos.getMotivo(codigoEstado, idMotivo)
            dataMotivo.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumento(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())

        // When the repository finds nothing, only the error "Sin información" is posted and
        // dataDocumento keeps its previous value.
        CoroutineScope(Dispatchers.IO).launch {
            val response = repoDocumento.getDocumento(idDocumento)

            if (response != null) {
                dataDocumento.postValue(response)
                _loadingState.postValue(LoadingState.loaded())
            } else {
                _loadingState.postValue(LoadingState.error("Sin información"))
            }


        }
    }

    fun guardarArchivo(archivo: Archivo) {
        // The user id is stamped on the caller's object before the background work starts, so it
        // is set even if the save later fails.
        archivo.idUsuario = tokenManager.getUser().IdUsua
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            // Looking up the document's existing signature first lets the new record take its id,
            // so the save targets that signature instead of carrying the caller's id.
            val response = repoArchivos.getFirmaPorDocumento(archivo.idDocumento)

            if (response != null) {
                archivo.id = response.id
            }

            repoArchivos.insertOrUpdate(archivo)
            dataFirmaGuardada.postValue(true)

            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getFotos(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            val response = repoArchivos.getFotosPorDocumento(idDocumento)
            // Only the count is posted; an empty result gives 0.
            dataFotos.postValue(response.size)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getFirma(idDocumento: Long) {
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            val response = repoArchivos.getFirmaPorDocumento(idDocumento)
            dataFirma.postValue(response)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun upsertDocumentoEstado(documentoEstado: DocumentoEstado) {
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            // Here the save result is a Retrofit Response, so success is judged by its HTTP
            // status, not by the repository's own flag.
            val response = repoDocumentoEstado.insertOrUpdate(documentoEstado)


            if (!response.isSuccessful) {
                // An empty or non-JSON body gives no message.
                val gson = Gson()
                val message = runCatching {
                    // runCatching turns a body that Gson cannot parse into a null message instead
                    // of an exception, and the error state is posted either way.
                    gson.fromJson(response.errorBody()?.string(), BaseResponse::class.java)
                }.getOrNull()
                _loadingState.postValue(
                    LoadingState.error(
                        message?.message
                    )
                )
            } else {
                // Only these three codes mark the document; any other code still reaches the send
                // flag and the success post below.
                if (documentoEstado.codigoEstado == Constants.Estados.Entregado.codigo) {
                    repoDocumento.updateDocumentoEntregado(
                        documentoEstado.idDocumento, documentoEstado.fecha
                    )
                } else if (documentoEstado.codigoEstado == Constants.Estados.EntregaParcial.codigo) {
                    repoDocumento.updateDocumentoEntregadoParcial(
                        documentoEstado.idDocumento, documentoEstado.fecha
                    )
                } else if (documentoEstado.codigoEstado == Constants.Estados.Rechazado.codigo) {
                    repoDocumento.updateDocumentoRechazado(
                        documentoEstado.idDocumento, documentoEstado.fecha
                    )
                }

                // Runs after the document mark so the document's files are flagged for sending
                // only once the state has been accepted.
                repoArchivos.setArchivosAEnviar(documentoEstado.idDocumento)

                _loadingState.postValue(LoadingState.loaded())
                // Posted after loaded so an observer reacting to it sees the loading state already
                // cleared.
                dataDocumentoAtencionActualizado.postValue(true)
            }
        }
    }

    fun upsertDocumentoEstados(
        context: Context, documentoEstado: DocumentoEstado, idDocumentos: List<Long>
    ) {
        _loadingState.postValue(LoadingState.loading())

        CoroutineScope(Dispatchers.IO).launch {
            // A failed save, of the main document's state or of any copy below, stops the work
            // there with its error; success is not posted.
            if (!repoDocumentoEstado.guardarEstado(documentoEstado, _loadingState)) return@launch

            if (documentoEstado.codigoEstado == Constants.Estados.Entregado.codigo) {
                repoDocumento.updateDocumentoEntregado(
                    documentoEstado.idDocumento, documentoEstado.fecha
                )

                // The other documents get the same date as the main one, taken from the saved
                // state.
                for (idDoc in idDocumentos) {
                    repoDocumento.updateDocumentoEntregado(idDoc, documentoEstado.fecha)
                }
            } else if (documentoEstado.codigoEstado == Constants.Estados.EntregaParcial.codigo) {
                repoDocumento.updateDocumentoEntregadoParcial(
                    documentoEstado.idDocumento, documentoEstado.fecha
                )

                // Each other document gets one detail per product, as the state screen gives the
                // main one, with the main document's rejected quantity and motive for the same
                // product (none for a product the main document lacks).
                val detalles = repoDocumentoDetalleParcial.getDocumentoDetalleParciales(documentoEstado.idDocumento)
                for (idDoc in idDocumentos) {
                    repoDocumento.updateDocumentoEntregadoParcial(idDoc, documentoEstado.fecha)
                    // Products come from each other document, not from the main one, so quantities
                    // are that document's own.
                    for (pro in repoDocumento.getDocumento(idDoc).productos) {
                        val detalle = detalles.find { it.idProducto == pro.id }
                        repoDocumentoDetalleParcial.insertOrUpdate(
                            DocumentoDetalleParcial(idDoc, pro.id, pro.codigo, pro.nombre, pro.cantidad).apply {
                                // The rejected quantity is capped at the product's quantity; for
                                // example, 5 rejected on the main document and a quantity of 3
                                // here gives 3, and a missing detail gives 0.
                                cantidadRechazada = minOf(detalle?.cantidadRechazada ?: 0, pro.cantidad)
                                idMotivo = detalle?.idMotivo ?: 0
                            }
                        )
                    }
                }

            } else if (documentoEstado.codigoEstado == Constants.Estados.Rechazado.codigo) {
                repoDocumento.updateDocumentoRechazado(
                    documentoEstado.idDocumento, documentoEstado.fecha
                )

                for (idDoc in idDocumentos) {
                    repoDocumento.updateDocumentoRechazado(idDoc, documentoEstado.fecha)
                }

            }

            // Each state is looked up by code after the save above, so the end state copied below
            // is the one just stored.
            val enRuta = repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                documentoEstado.idDocumento, Constants.Estados.EnRuta.codigo
            )

            val llegada = repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                documentoEstado.idDocumento, Constants.Estados.Llegada.codigo
            )

            val inicio = repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                documentoEstado.idDocumento, Constants.Estados.Inicio.codigo
            )

            // The end state chosen (Entregado, Entrega parcial or Rechazado), saved above
            val entregado = repoDocumentoEstado.getDocumentoEstadoPorDocumentoYCodigoEstado(
                documentoEstado.idDocumento, documentoEstado.codigoEstado
            )

            // Copy each existing state of the main document to the other documents as new, pending records
            enRuta?.let {

                for (idDocumento in idDocumentos) {
                    // The same object is reused for every document in the list; resetting id to 0
                    // and repointing idDocumento before each save makes every pass write a record
                    // for another document.
                    it.id = 0
                    it.idDocumento = idDocumento
                    // Every copy is marked "P", whatever the estado of the main document's record.
                    it.estado = "P"
                    if (!repoDocumentoEstado.guardarEstado(it, _loadingState)) return@launch
                }
            }

            llegada?.let {
                for (idDocumento in idDocumentos) {
                    it.id = 0
                    it.idDocumento = idDocumento
                    it.estado = "P"
                    if (!repoDocumentoEstado.guardarEstado(it, _loadingState)) return@launch
                }
            }

            // States are copied in a fixed order: EnRuta, Llegada, Inicio, then the end state; a
            // failure at any copy leaves the later ones unsaved.
            inicio?.let {
                for (idDocumento in idDocumentos) {
                    it.id = 0
                    it.idDocumento = idDocumento
                    it.estado = "P"
                    if (!repoDocumentoEstado.guardarEstado(it, _loadingState)) return@launch
                }
            }

            entregado?.let {
                for (idDocumento in idDocumentos) {
                    it.id = 0
                    it.idDocumento = idDocumento
                    it.estado = "P"
                    if (!repoDocumentoEstado.guardarEstado(it, _loadingState)) return@launch
                }
            }

            // Photos are read for the main document only; the signature is not part of this copy.
            val fotos = repoArchivos.getFotosPorDocumento(documentoEstado.idDocumento)

            // Each photo is copied to a new file for every other document
            for (foto in fotos) {
                for (idDocumento in idDocumentos) {
                    // As with the states, one photo object is reused across the list, so after the
                    // first pass its rutaArchivo points at the copy made for the previous
                    // document, and that copy is the source of the next one.
                    foto.id = 0
                    foto.idDocumento = idDocumento

                    val rutaArchivo = foto.rutaArchivo
                    // The new name carries this document's id and a millisecond timestamp, which
                    // keeps copies for different documents apart.
                    val file = getOutputMediaFile(context, idDocumento.toString())

                    val inputStream = FileInputStream(File(rutaArchivo))

                    // use closes both streams even if the copy throws.
                    inputStream.use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    }

                    // The path is changed only when a file was created; otherwise the record keeps
                    // the source path.
                    file?.let {
                        foto.rutaArchivo = file.absolutePath
                    }

                    repoArchivos.insertOrUpdate(foto)
                }
            }

            // Files of the main document and of each other document are flagged for sending only
            // after all copies are stored.
            repoArchivos.setArchivosAEnviar(documentoEstado.idDocumento)

            for (idDocumento in idDocumentos) {
                repoArchivos.setArchivosAEnviar(idDocumento)
            }

            _loadingState.postValue(LoadingState.loaded())
            dataDocumentoAtencionActualizado.postValue(true)
        }
    }

    /**
     * Builds a path under the app's external Pictures folder, creating the folder if needed, and
     * returns null if it cannot be created; no file is written here.
     */
    fun getOutputMediaFile(
        context: Context,
        idDocumento: String
    ): File? {
        val mediaStorageDir =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        if (!mediaStorageDir!!.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }

        // The document id is placed inside the date pattern, where digits pass through unchanged,
        // so id 42 gives a name such as IMG_<date>_<time>.<millis>_42.jpg.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss.SSS_${idDocumento}").format(Date())

        return File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }
}
