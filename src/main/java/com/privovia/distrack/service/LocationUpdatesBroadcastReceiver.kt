/*
 * Handles location-update broadcasts by pulling the LocationResult out of the intent. It stores
 * the last fix in CustomLocationManager's shared mLastLocation at once, then gives the whole batch
 * to LocationHelper on an IO coroutine.
 */
package com.privovia.distrack.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import com.google.android.gms.location.LocationResult
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.util.LocationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationUpdatesBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved from Koin lazily on first use, since the system builds receivers with a no-argument
     * constructor.
     */
    private val mLocationHelper : LocationHelper by inject()


    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("LocationReceiver","onReceive")
        if (intent != null) {
            // Null when the intent holds no location result, and then the broadcast is ignored.
            val result = LocationResult.extractResult(intent)
            if (result != null) {
                // Set on the main thread before the save starts, so readers get the newest fix
                // while the batch is still being written.
                CustomLocationManager.mLastLocation = result.lastLocation
                Log.d("LocationReceiver","Locations: ${result.locations.size}")
                // The save runs in a fresh IO scope that nothing cancels, and onReceive returns
                // before it finishes; goAsync keeps the broadcast, and so the process, alive until
                // the save is done.
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val listLocations:List<Location> = result.locations
                        mLocationHelper.saveLocations(listLocations)
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
        }
    }
}
