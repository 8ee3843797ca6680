/*
 * Starts the Koin container with every module the app resolves from. It then registers a local
 * broadcast receiver, so that any "GPS" broadcast inside the app checks for the location
 * permission. When fine location is granted, that check starts the foreground location service.
 * The token manager is resolved lazily from the Koin scope, so it can only be read after onCreate
 * has called startKoin.
 */
package com.privovia.distrack.application

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.di.apiOSMModule
import com.privovia.distrack.di.api2Module
import com.privovia.distrack.di.apiTokenModule
import com.privovia.distrack.di.customTokenManagerModule
import com.privovia.distrack.di.databaseModule
import com.privovia.distrack.di.locationHelperModule
import com.privovia.distrack.di.repositoryModule
import com.privovia.distrack.di.viewModelModule
import com.privovia.distrack.service.LocationService
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class CustomApplication: Application() {
    private lateinit var mBroadcastReceiverGPS: BroadcastReceiver
    private var mIsLocationUpdating = false

    override fun onCreate() {
        super.onCreate()

        // Koin must be running before anything resolves dependencies, including the tokenManager
        // property below.
        startKoin {
            androidContext(this@CustomApplication)
            modules(
                listOf(
                    locationHelperModule,

                    customTokenManagerModule,
                    databaseModule,
                    api2Module,
                    apiTokenModule,
                    apiOSMModule,

                    repositoryModule,
                    viewModelModule
                )
            )
        }

        mBroadcastReceiverGPS = object: BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                askLocationUpdates()
            }
        }

        // A LocalBroadcastManager registration only receives broadcasts sent through the same
        // manager within this process.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mBroadcastReceiverGPS, IntentFilter("GPS"))

    }

    /**
     * SYNCHRONIZED makes concurrent first reads share a single lookup, so every caller gets the
     * same instance.
     */
    val tokenManager: CustomTokenManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    fun askLocationUpdates(){
        // Without the fine-location permission the request is silently dropped. A service started
        // with startForegroundService must call startForeground soon after it starts.
        var localizationPermitted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if(localizationPermitted) {
            val intent = Intent(this, LocationService::class.java)
            ContextCompat.startForegroundService(this, intent)
        }
    }
}
