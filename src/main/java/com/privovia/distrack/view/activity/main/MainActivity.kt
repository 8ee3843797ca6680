/*
 * Runs the main screen: the toolbar shows the plate and document count, and two tabs swap an
 * en-route list and an attended list inside content_frame. The view model drives the screen
 * through LiveData. Each sync result reloads three document queries and refreshes the fragment for
 * the selected tab, and the list sizes become tab titles. A broadcast receiver, registered only
 * between onStart and onStop, re-runs the sync when "ESTADOS_ACTUALIZADOS" arrives. onCreate
 * attaches every observer before it calls getPlaca, setupGPS and sincronizar.
 */
package com.privovia.distrack.view.activity.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.privovia.distrack.R
import com.privovia.distrack.databinding.ActivityMainBinding
import com.privovia.distrack.service.LocationService
import com.privovia.distrack.view.activity.GPSBaseActivity
import com.privovia.distrack.view.activity.login.LoginActivity
import com.privovia.distrack.view.fragment.main.atendidos.AtendidosFragment
import com.privovia.distrack.view.fragment.main.en_ruta.EnRutaFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : GPSBaseActivity() {

    private lateinit var mBinding: ActivityMainBinding
    val viewModel: MainViewModel by viewModel()
    /**
     * The sync observer attaches and refreshes these held instances, while the tab listener
     * creates fresh fragments each time a tab is selected.
     */
    val mEnRutaFragment: EnRutaFragment = EnRutaFragment()
    val mAtendidosFragment: AtendidosFragment = AtendidosFragment()
    private lateinit var mBroadcastReceiverDocumentos: BroadcastReceiver
    /**
     * Day filter flag, toggled from the menu, passed to fragments as "esDelDia" and to
     * getDocumentosPendientes.
     */
    var mEsDelDia: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        viewModel.loadingState.observe(this, mLoadingObserver)
        setSupportActionBar(mBinding.toolbar)

        mBinding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the en-route tab and 1 the attended tab; the en-route fragment
                // gets the current filter in its arguments when it is created.
                if (tab != null && tab.position == 0) {
                    val fragment = EnRutaFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("esDelDia", mEsDelDia)
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment).commit()
                } else if (tab != null && tab.position == 1) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.content_frame, AtendidosFragment())
                        .commit()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Built here but registered only in onStart, which runs after onCreate, so the lateinit
        // field is set before its first use.
        mBroadcastReceiverDocumentos = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.sincronizar()
            }
        }

        viewModel.dataPlaca.observe(this) {
            mBinding.tvPlaca.text = it
        }

        // Reloads the count, pending and attended queries. It then attaches the held fragment for
        // the selected tab if it is not already added, and refreshes it.
        viewModel.dataSincronizar.observe(this) {
            viewModel.getDocumentos()
            viewModel.getDocumentosPendientes(mEsDelDia)
            viewModel.getDocumentosAtendidos()
            if (mBinding.tlTabs.selectedTabPosition == 0) {
                if (!mEnRutaFragment.isAdded) {
                    val bundle = Bundle()
                    bundle.putBoolean("esDelDia", mEsDelDia)
                    mEnRutaFragment.arguments = bundle
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.content_frame, mEnRutaFragment).commit()
                }
                mEnRutaFragment.refresh(mEsDelDia)
            } else {
                if (!mAtendidosFragment.isAdded) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.content_frame, mAtendidosFragment).commit()
                }
                mAtendidosFragment.refresh()
            }
        }

        viewModel.dataDocumentos.observe(this) {
            // A value of 12 is shown as "12 Docs".
            mBinding.tvDocumentos.text = "$it Docs"
        }

        viewModel.dataDocumentosPendientes.observe(this) {
            val tab = mBinding.tlTabs.getTabAt(0)
            // A pending list of 3 items gives the title "En ruta (3)".
            tab?.text = "En ruta (${it.size})"
        }

        viewModel.dataDocumentosAtendidos.observe(this) {
            val tab = mBinding.tlTabs.getTabAt(1)
            tab?.text = "Atendidos (${it.size})"
        }

        // Logout stops the location service, closes this screen and opens the login screen.
        viewModel.dataSalir.observe(this) {
            stopService(Intent(this, LocationService::class.java))
            finish()
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }

        viewModel.getPlaca()
        // TiempoEnvio is multiplied by 1000, so 30 becomes 30000.
        setupGPS(viewModel.getUser().TiempoEnvio.toLong() * 1000)
        viewModel.sincronizar()
    }

    override fun onStart() {
        super.onStart()
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                mBroadcastReceiverDocumentos,
                IntentFilter("ESTADOS_ACTUALIZADOS"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                mBroadcastReceiverDocumentos,
                IntentFilter("ESTADOS_ACTUALIZADOS")
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Balances the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mBroadcastReceiverDocumentos)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_salir) {
            viewModel.salir()
            return true
        }
        if (item.itemId == R.id.menu_filtrar) {
            // Flips the filter, mirrors it in the checkmark and reloads pending documents, then
            // falls through to the superclass result.
            mEsDelDia = !mEsDelDia
            item.isChecked = mEsDelDia
            viewModel.getDocumentosPendientes(item.isChecked)
        }
        return super.onOptionsItemSelected(item)
    }
}
