// Stand-in for Firebase Crashlytics (not served by the registries here): only the members the app calls.
// Nothing is sent anywhere; each call is written to the Android log under the tag "Crashlytics".
package com.google.firebase.crashlytics.ktx

import android.util.Log
import com.google.firebase.ktx.Firebase

class FirebaseCrashlytics internal constructor() {
    fun log(message: String) {
        Log.i("Crashlytics", message)
    }

    fun recordException(throwable: Throwable) {
        Log.e("Crashlytics", "recorded", throwable)
    }

    fun setCustomKey(key: String, value: String) {
        Log.i("Crashlytics", "$key=$value")
    }
}

private val instance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance
