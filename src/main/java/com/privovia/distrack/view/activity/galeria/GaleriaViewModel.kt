/*
 * Keeps the gallery screen's data for one document: its record, its state entry and its photo
 * files, loaded, saved and deleted through the repositories. Each public method first posts a
 * loading state, then runs its repository work in a new coroutine on the IO dispatcher. Results go
 * out through postValue, since that work runs off the main thread. All operations share one
 * loading state, so overlapping calls can overwrite each other's status.
 */
package com.privovia.distrack.view.activity.galeria

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.repository.ArchivoRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.view_model.LoadingState

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GaleriaViewModel(
    private val repoDocumentoEstado: DocumentoEstadoRepository,
    private val repoArchivos: ArchivoRepository,
    private val documentosRepo : DocumentoRepository,
    private val tokenManager: CustomTokenManager
) : ViewModel() {

    /**
     * A single status for every operation, so whichever call finishes last sets what the screen
     * sees.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    fun getLoadingState(): LiveData<LoadingState> = _loadingState
    val dataDocumento = MutableLiveData<Documento>()
    val dataArchivos = MutableLiveData<List<Archivo>>()
    val dataArchivoGuardado = MutableLiveData<Boolean>()
    val dataArchivoEliminado = MutableLiveData<Boolean>()
    val dataDocumentoEstado = MutableLiveData<DocumentoEstado>()

    /**
     * On a null result, only an error is posted and dataDocumento keeps its previous value.
     */
    fun getDocumento(idDocumento: Long){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val response = documentosRepo.getDocumento(idDocumento)

            if(response != null){
                _loadingState.postValue(LoadingState.loaded())
                dataDocumento.postValue(response)
            }else{
                _loadingState.postValue(LoadingState.error("Sin información"))
            }
        }
    }

    /**
     * codigoEstado is used only when the document has no state entry yet; an existing entry is
     * returned unchanged.
     */
    fun getDocumentoEstado(idDocumento : Long, codigoEstado: String){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            var documentoEstado = repoDocumentoEstado.getDocumentoEstadoPorDocumento(idDocumento)

            if(documentoEstado == null ){
                // si no existe el documento estado entonces se almacena por primera vez
                documentoEstado = DocumentoEstado(
                    idDocumento = idDocumento,
                    codigoEstado = codigoEstado,
                    fecha = System.currentTimeMillis() / 1000
                ).apply { estado = "C" }
                // fecha is stored in seconds, so 12_345_678 ms becomes 12_345.
                repoDocumentoEstado.insertOrUpdate(documentoEstado)
            }

            // Posts either the stored entry or the one just created, so observers always get a
            // non-null value here.
            dataDocumentoEstado.postValue(documentoEstado)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getFotosPorDocumento(idDocumento: Long){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val archivos = repoArchivos.getFotosPorDocumento(idDocumento)
            // The list is posted exactly as the repository returns it.
            dataArchivos.postValue(archivos)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun guardarArchivo(archivo: Archivo){
        // The user id is set on the caller's thread before the coroutine starts, changing the
        // passed object itself.
        archivo.idUsuario = tokenManager.getUser().IdUsua
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            repoArchivos.insertOrUpdate(archivo)
            _loadingState.postValue(LoadingState.loaded())
            // Only true is ever posted, so observers treat it as a "saved" event rather than a
            // result.
            dataArchivoGuardado.postValue(true)
        }
    }

    fun eliminarArchivo(archivo: Archivo){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            // The boolean from delete is ignored, so the row is removed even when the file is
            // already gone.
            File(archivo.rutaArchivo).delete()
            repoArchivos.delete(archivo)
            _loadingState.postValue(LoadingState.loaded())
            dataArchivoEliminado.postValue(true)
        }
    }


}
