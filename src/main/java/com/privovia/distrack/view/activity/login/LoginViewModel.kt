/*
 * Runs the login request and exposes the result as LiveData: loadingState for progress and errors,
 * and dataToken for the successful response. On success the token's result is saved in
 * CustomTokenManager before dataToken is posted.
 */
package com.privovia.distrack.view.activity.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.request.distrack_2.token.TokenRequest
import com.privovia.distrack.network.response.distrack_2.token.TokenResponse
import com.privovia.distrack.repository.TokenRepository
import com.privovia.distrack.view_model.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(private val repoAutenticacion: TokenRepository, private val tokenManager: CustomTokenManager): ViewModel()  {

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState


    val dataToken: MutableLiveData<TokenResponse> = MutableLiveData()
    val dataSincronizar: MutableLiveData<ArrayList<Documento>> = MutableLiveData()


    /**
     * Loading is signalled before the request starts. Results come from an IO thread, hence
     * postValue. The request is cancelled when the ViewModel is cleared.
     */
    fun postAuthenticateAccesoMovil(request: TokenRequest) {
        _loadingState.postValue(LoadingState.loading())
        viewModelScope.launch(Dispatchers.IO) {

            val result = repoAutenticacion.postToken(request)
            result.onSuccess {
                //guardar el token para admeinistrarlo globamente
                tokenManager.saveToken(it.result)
                // The token is stored synchronously before this post, so the manager already holds
                // it when LoginActivity reacts and opens the next screen.
                dataToken.postValue(it)
                _loadingState.postValue(LoadingState.loaded())

            }

            result.onFailure {
                // Every failure from postToken, whether from the network or rejected credentials,
                // shows this same message.
                _loadingState.postValue(LoadingState.error("Credenciales incorrectas"))
            }

        }
    }

}
