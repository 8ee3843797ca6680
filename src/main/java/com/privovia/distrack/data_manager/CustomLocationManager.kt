/*
 * Keeps the last known Location in a companion field that every caller shares; it is null until
 * something sets it.
 */
package com.privovia.distrack.data_manager

import android.location.Location

class CustomLocationManager {
    companion object {
        var mLastLocation: Location? = null
    }
}
