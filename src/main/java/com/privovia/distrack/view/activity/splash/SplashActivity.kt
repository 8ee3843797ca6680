/*
 * After a 1500 ms pause, routes the user by whether a stored token exists: no token opens the
 * login screen and any token opens the main screen. Both routes start a fresh task, so the splash
 * does not stay behind on the back stack.
 */
package com.privovia.distrack.view.activity.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.view.activity.login.LoginActivity
import com.privovia.distrack.view.activity.main.MainActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The posted lambda runs on the main thread and keeps this activity as the context for the
        // token lookup and both intents.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (CustomTokenManager(this).getToken() == null) {
                    startActivity(Intent(this, LoginActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                } else {
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                }
            }, 1500
        )
    }
}
