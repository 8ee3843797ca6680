/*
 * Wraps an injected LocationRepository, exposing a private loading-state stream read-only and a
 * public GuardarPosicionRequest LiveData for observers.
 */
package com.privovia.distrack.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovia.distrack.network.request.guardar_posicion.GuardarPosicionRequest
import com.privovia.distrack.repository.LocationRepository

class LocationViewModel(
    private val repo: LocationRepository
) : ViewModel() {

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val dataError = MutableLiveData<GuardarPosicionRequest>()

}
