/*
 * Loads the Motivo list for a given Constants.Estados code and saves a DocumentoDetalleParcial,
 * running each repository call on an IO coroutine and reporting back through LiveData. Both
 * operations share one loading state: each posts loading before it launches and posts loaded after
 * the repository returns, with the result posted first. postValue is used throughout because the
 * updates come from a background thread.
 */
package com.privovia.distrack.view.dialog_fragment.entrega_parcial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.Motivo
import com.privovia.distrack.repository.DocumentoDetalleParcialRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.util.Constants
import com.privovia.distrack.view_model.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntregaParcialViewModel constructor(
    private val motivoRepo: MotivoRepository,
    private val repoDocumentoDetalleParcial: DocumentoDetalleParcialRepository,
) : ViewModel() {
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState

    val dataMotivos = MutableLiveData<ArrayList<Motivo>>()
    val dataDocumentoDetalleParcialActualizado = MutableLiveData<Boolean>()

    fun getMotivos(codigoEstado: Constants.Estados) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher, so a blocking repository call stays off the main thread.
            val motivos: ArrayList<Motivo> = motivoRepo.getMotivos(codigoEstado)
            dataMotivos.postValue(motivos)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun insertOrUpdate(documentoDetalleParcial: DocumentoDetalleParcial){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            repoDocumentoDetalleParcial.insertOrUpdate(documentoDetalleParcial)
            // Only true is ever posted, as a signal that a save finished.
            dataDocumentoDetalleParcialActualizado.postValue(true)
            _loadingState.postValue(LoadingState.loaded())
        }
    }
}
