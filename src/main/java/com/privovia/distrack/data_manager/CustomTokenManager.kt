/*
 * Stores the auth token, the logged-in user and a set of cookies, all in one Harmony
 * shared-preferences file named by CustomPreferences.KEY_MANAGER. Each save first removes the
 * existing entry and then writes the new value. Reads fall back to a default when nothing is
 * stored: null for the token, an empty set for cookies, and a zeroed placeholder user. The user is
 * kept as Gson JSON text, so the stored text must still match the fields of AccesoMovilResponse
 * when it is read back.
 */
package com.privovia.distrack.data_manager

import android.content.Context

import com.frybits.harmony.getHarmonySharedPreferences
import com.google.gson.Gson
import com.privovia.distrack.network.response.distrack.authenticate.AccesoMovilResponse
import com.privovia.distrack.util.CustomPreferences

class CustomTokenManager(val context: Context) {

    fun saveToken(token: String) {
        deleteToken()

        val sharedPref = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER
        )
        // commit writes synchronously, so the token is stored before saveToken returns; the user
        // and cookie saves use asynchronous apply instead.
        sharedPref.edit()?.putString("token", token)?.commit()
    }

    fun getToken() = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER
    ).getString("token", null)

    fun deleteToken() {
        val sharedPref = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER
        )
        if (sharedPref.contains("token")) {
            sharedPref.edit()?.remove("token")?.commit()
        }
    }

    fun saveUser(user: AccesoMovilResponse) {
        deleteUser()

        val sharedPref = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER
        )
        sharedPref.edit()?.putString("user", Gson().toJsonTree(user).toString())?.apply()
    }

    fun getUser(): AccesoMovilResponse {
        val json =  context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER
        ).getString("user", null)

        // The inner return exits getUser directly with the parsed user, so only a missing entry
        // reaches the elvis placeholder.
        return json?.let {
            return Gson().fromJson(json, AccesoMovilResponse::class.java)
        } ?: AccesoMovilResponse(0, 0, "", "", "", 0, 0, "")
    }

    private fun deleteUser() {
        val sharedPref = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER
        )
        if (sharedPref.contains("user")) {
            sharedPref.edit()?.remove("user")?.commit()
        }
    }

    fun saveCookies(cookies: HashSet<String>) {
        deleteCookies()

        val sharedPref = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER)
        sharedPref.edit()?.putStringSet("cookies", cookies)?.apply()
    }

    /**
     * When no cookie set is stored, an empty HashSet comes back instead of null.
     */
    fun getCookies(): Set<String>? =
        context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER).getStringSet("cookies", HashSet())

    fun deleteCookies() {
        val sharedPref = context.getHarmonySharedPreferences(CustomPreferences.KEY_MANAGER)
        if (sharedPref.contains("cookies")) {
            sharedPref.edit()?.remove("cookies")?.apply()
        }
    }
}
