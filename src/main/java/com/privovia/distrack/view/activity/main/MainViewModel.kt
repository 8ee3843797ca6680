/*
 * Backs the main screen by posting a loading state and then running token or repository work in a
 * coroutine on the IO dispatcher. Results come back through LiveData fields that the view
 * observes. All methods share one loadingState stream, so calls that overlap interleave their
 * loading, loaded and error values on it. Values are set with postValue because the work runs off
 * the main thread, so several posts made before the main thread runs may reach observers as only
 * the last one.
 */
package com.privovia.distrack.view.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.response.distrack.authenticate.AccesoMovilResponse
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.repository.MotivoRepository
import com.privovia.distrack.repository.TokenRepository
import com.privovia.distrack.view_model.LoadingState

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    private val repoToken: TokenRepository,
    private val repoDocumentos: DocumentoRepository,
    private val repoEstados: EstadoRepository,
    private val repoMotivos: MotivoRepository,
    private val tokenManager: CustomTokenManager,
): ViewModel() {

    /**
     * Kept private so only this class pushes states, while views read the read-only loadingState.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState

    /**
     * Each of these gets a value only when its matching method's coroutine finishes.
     */
    val dataPlaca = MutableLiveData<String>()
    val dataSincronizar = MutableLiveData<Boolean>()
    val dataDocumentos = MutableLiveData<Int>()
    val dataDocumentosPendientes = MutableLiveData<List<Documento>>()
    val dataDocumentosAtendidos = MutableLiveData<ArrayList<Documento>>()
    val dataSalir = MutableLiveData<Boolean>()

    /**
     * Reads the stored user synchronously and leaves loadingState untouched.
     */
    fun getUser(): AccesoMovilResponse = tokenManager.getUser()

    /**
     * On success the plate identifier is set as the Crashlytics key "placa", so crash reports
     * carry it, and is posted to dataPlaca.
     */
    fun getPlaca(){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val result = repoToken.getTransportesInformacion()
            if(result.isSuccess){
                val data = result.getOrThrow()
                _loadingState.postValue(LoadingState.loaded())
                Firebase.crashlytics.setCustomKey("placa", data.result.identificacion)
                dataPlaca.postValue(data.result.identificacion)
            }
            // This is non-null only on failure, so each call runs either the success branch or
            // this error branch.
            result.exceptionOrNull()?.let {
                _loadingState.postValue(LoadingState.error(it.message))
            }
        }
    }
    /**
     * Estados are synced before documentos, one after the other in the same coroutine, and
     * dataSincronizar is posted only after both calls return.
     */
    fun sincronizar(){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            repoEstados.syncEstados()
            repoDocumentos.syncDocumentos()
            _loadingState.postValue(LoadingState.loaded())
            dataSincronizar.postValue(true)
        }
    }
    /**
     * Only the combined count is posted, so 3 pending plus 2 attended posts 5.
     */
    fun getDocumentos(){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val list = mutableListOf<Documento>()
            list.addAll(repoDocumentos.getDocumentosPendientes())
            list.addAll(repoDocumentos.getDocumentosAtendidos())
            dataDocumentos.postValue(list.size)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumentosPendientes(delDia: Boolean = false) {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            // With delDia true, today's date is formatted as year/month/day and used as a filter.
            // With false, null is passed and no date is given.
            val fecha = if(delDia) SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date()) else null
            val list = repoDocumentos.getDocumentosPendientes(fecha)
            dataDocumentosPendientes.postValue(list)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    fun getDocumentosAtendidos() {
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            val list = repoDocumentos.getDocumentosAtendidos()
            dataDocumentosAtendidos.postValue(list)
            _loadingState.postValue(LoadingState.loaded())
        }
    }

    /**
     * The token is deleted first, then estados, documentos and motivos are cleared, and dataSalir
     * becomes true only after all four steps finish.
     */
    fun salir(){
        _loadingState.postValue(LoadingState.loading())
        CoroutineScope(Dispatchers.IO).launch {
            tokenManager.deleteToken()
            repoEstados.deleteAll()
            repoDocumentos.deleteAll()
            repoMotivos.deleteAll()
            _loadingState.postValue(LoadingState.loaded())
            dataSalir.postValue(true)
        }
    }
}
