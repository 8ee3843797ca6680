/*
 * Requests high-accuracy fused location updates at one fixed interval and stores each newest fix
 * in CustomLocationManager.mLastLocation. Subclasses must call setupGPS first, because it sets the
 * interval and creates the callback that askLocationUpdates hands to the provider. Without fine
 * location permission it asks for fine and coarse location under request code 100. The permission
 * result handler then retries on grant or shows the background-permission dialog otherwise.
 */
package com.privovia.distrack.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.view.dialog_fragment.permisos_background.PermisosBackgroundDialogFragment

open class GPSBaseActivity : BaseActivity() {
    /**
     * Milliseconds used for the interval, fastest interval and max wait of every request; 0 until
     * setupGPS runs.
     */
    private var tiempoEnvio: Long = 0
    /**
     * Set only in setupGPS, so calling askLocationUpdates before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationCallback: LocationCallback

    protected fun setupGPS(tiempoEnvio: Long){
        this.tiempoEnvio = tiempoEnvio
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                CustomLocationManager.mLastLocation = locationResult.lastLocation
            }
        }
        askLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 100 is the one askLocationUpdates uses; any other code goes to the superclass.
        if(requestCode == 100) {
            // An interrupted request delivers no results
            if (grantResults.size >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                // Results follow the request order, so index 0 is fine and index 1 is coarse; both
                // must be granted before retrying.
                askLocationUpdates()
            }else{
                PermisosBackgroundDialogFragment().show(
                    supportFragmentManager,
                    ""
                )
            }
        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults)
        }
    }

    fun askLocationUpdates() {
        val localizationPermitted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) ==
                PackageManager.PERMISSION_GRANTED

        if (localizationPermitted) {
            // A missing background permission only shows the dialog; foreground updates are still
            // requested below.
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED){
                PermisosBackgroundDialogFragment().show(
                    supportFragmentManager,
                    ""
                )
            }
            // Sends a local broadcast with action "GPS" each time updates are registered.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("GPS"))
            val mFusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this)
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.interval = tiempoEnvio
            // Equal interval, fastest interval and max wait give at most one fix per interval,
            // with no batching.
            locationRequest.fastestInterval = tiempoEnvio
            locationRequest.maxWaitTime = tiempoEnvio
            // Callbacks run on the main looper, so mLastLocation is written from the UI thread.
            mFusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                100
            )
        }
    }
}
