/*
 * Shows today's date written out in the default locale and opens MainActivity from either
 * availability option. Each option finishes this screen first, so it does not stay on the back
 * stack.
 */
package com.privovia.distrack.view.activity.contamos_contigo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovia.distrack.databinding.ActivityContamosContigoBinding
import com.privovia.distrack.view.activity.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContamosContigoActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivityContamosContigoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityContamosContigoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Quoted 'de' is literal text, so the output reads weekday, day de month de year with full
        // names.
        val sdf = SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", Locale.getDefault())
        mBinding.tvFecha.text = sdf.format(Date())

        mBinding.llDisponible.setOnClickListener {
            finish()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        // Does the same as the available option; the choice itself is not stored or passed on.
        mBinding.llNoDisponible.setOnClickListener {
            finish()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }
}
