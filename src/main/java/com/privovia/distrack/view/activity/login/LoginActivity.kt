/*
 * Shows the login form, checks that both fields are filled and sends the credentials through
 * LoginViewModel. When dataToken emits, the activity finishes and opens MainActivity. Loading
 * progress is observed with mLoadingObserver, and any running LocationService is stopped when the
 * screen is created. The form's width is capped in a block posted to the view, so it runs after
 * layout.
 */
package com.privovia.distrack.view.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.privovia.distrack.databinding.ActivityLoginBinding
import com.privovia.distrack.network.request.distrack_2.token.TokenRequest
import com.privovia.distrack.service.LocationService
import com.privovia.distrack.view.activity.BaseActivity
import com.privovia.distrack.view.activity.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {

    private lateinit var mBinding: ActivityLoginBinding
    val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        configureLoginWidth()

        viewModel.loadingState.observe(this, mLoadingObserver)

        stopService(Intent(this, LocationService::class.java))

        mBinding.btnIngresar.setOnClickListener { submitLogin() }
        // Pressing Done on the keyboard submits the form just like the button. Returning true
        // consumes the action, while other actions return false and keep their default handling.
        mBinding.tilContrasena.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
                true
            } else false
        }

        // Calling finish before starting MainActivity keeps the login screen off the back stack.
        // Because LiveData redelivers its last value, a recreated activity that already holds a
        // token navigates again at once.
        viewModel.dataToken.observe(this) {
            finish()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }


        stopService(Intent(this, LocationService::class.java))
    }

    /**
     * Limita el ancho de [ActivityLoginBinding.loginContent] a 500dp (o al ancho de la pantalla
     * menos 48dp) y lo centra horizontalmente.
     */
    private fun configureLoginWidth() {
        // Posting waits until the view is attached and laid out. For example, at density 2.0 the
        // cap is 1000px and the margins are 96px, so a 1080px-wide screen gets 984px and a 2560px
        // screen gets 1000px.
        mBinding.loginContent.post {
            val maxWidthPx = (500 * resources.displayMetrics.density).toInt()
            val marginsPx = (48 * resources.displayMetrics.density).toInt()
            val availableWidth = resources.displayMetrics.widthPixels - marginsPx

            val params = mBinding.loginContent.layoutParams
            params.width = minOf(maxWidthPx, availableWidth)

            // Gravity is only set when the parent is a FrameLayout. Under other parents the width
            // still applies, but centering is not set here.
            if (params is FrameLayout.LayoutParams) {
                params.gravity = Gravity.CENTER_HORIZONTAL
            }
            mBinding.loginContent.layoutParams = params
        }
    }

    private fun submitLogin() {
        // The user name is trimmed, but the password is kept exactly as typed.
        val usuario = mBinding.tilNombreUsuario.editText?.text.toString().trim()
        val contrasena = mBinding.tilContrasena.editText?.text.toString()

        // Old errors are cleared first, so only the field that fails now shows a message.
        mBinding.tilNombreUsuario.error = null
        mBinding.tilContrasena.error = null

        // The checks run in order, so an empty user name is reported before an empty password and
        // only one error shows at a time.
        when {
            usuario.isEmpty() -> {
                mBinding.tilNombreUsuario.error = "Ingresa tu usuario"
                mBinding.tilNombreUsuario.editText?.requestFocus()
            }
            contrasena.isEmpty() -> {
                mBinding.tilContrasena.error = "Ingresa tu contraseña"
                mBinding.tilContrasena.editText?.requestFocus()
            }
            else -> {


                viewModel.postAuthenticateAccesoMovil(TokenRequest(usuario, contrasena))
            }
        }
    }

}
