/*
 * Holds a request code, the KEY_MANAGER string and the integer values of TIPOFILE.
 */
package com.privovia.distrack.util

class CustomPreferences {



    companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 1

        val KEY_MANAGER = "DISTRACK"
    }

    enum class TIPOFILE(val value: Int) {
        FOTO(1),
        FIRMA(2)
    }

}
