/*
 * Shows the detail screen for one delivery document. onCreate reads a document id from the intent
 * extras and asks DocumentoViewModel to load it. The dataDocumento observer then fills the header,
 * the address fields and the product list once the document arrives. The same observer configures
 * an osmdroid map through loadMap. It then drops a marker at the stored coordinates or, when they
 * are missing, at the first result of an address search published on dataUbicacion.
 */
package com.privovia.distrack.view.activity.pedido_detalle

import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovia.distrack.R
import com.privovia.distrack.databinding.ActivityPedidoDetalleBinding
import com.privovia.distrack.view.activity.pedido_detalle.adapter.PedidoDetalleAdapter
import com.privovia.distrack.view_model.DocumentoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import java.io.File
import com.privovia.distrack.data.entity.Documento

class PedidoDetalleActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityPedidoDetalleBinding

    /**
     * Holds the most recently observed document and is replaced on every dataDocumento emission.
     */
    private var mDocumento: Documento? = null

    private val mDocumentoViewModel : DocumentoViewModel by viewModel()

    private lateinit var mAdapter: PedidoDetalleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPedidoDetalleBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Everything below depends on this observer, so it is registered before getDocumento is
        // requested at the end of onCreate.
        mDocumentoViewModel.dataDocumento.observe(this) { documento ->
            mDocumento = documento
            supportActionBar?.title = documento.codigo
            (documento.let {
                mBinding.layoutCabecera.apply {
                    tvCliente.text = documento.cliente
                    tvUsuario.text = documento.contactoEntrega
                    tvDocumento.text = documento.codigo
                }
                mBinding.tvDireccion.text = documento.direccion
                mBinding.tvDistrito.text = documento.distrito
                mBinding.tvReferencia.text = "it.referencia"
                mBinding.tvObservacion.text = "it.observacion"

                // A null product list becomes an empty list, so the adapter always receives a
                // non-null collection.
                mAdapter = PedidoDetalleAdapter(documento.productos ?: ArrayList())
                mBinding.rvRecycler.layoutManager = LinearLayoutManager(this)
                mBinding.rvRecycler.adapter = mAdapter

                // loadMap sets the tile source and controls on the same map view that the marker
                // code below looks up, so it runs first.
                loadMap()
                // Both coordinates must be non-zero to be used. A document with latitud -12.05 and
                // longitud 0.0 counts as having no position and goes to the address search.
                if (documento.latitud!=0.0&&documento.longitud!=0.0){
                    val map: MapView = findViewById<MapView>(R.id.map)!!
                    val mapController = map.controller
                    mapController.setZoom(18)
                    val gPt = GeoPoint(documento.latitud,documento.longitud)
                    mapController.setCenter(gPt)

                    val startMarker = Marker(map)
                    startMarker.position = gPt
                    // Anchoring at horizontal center and bottom puts the pin's tip on the point
                    // instead of the icon's center.
                    startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                    map.overlays.add(startMarker)
                }else {
                    // No coordinates: geocode the address and place the marker on the first result
                    documento.direccion?.let { direccion ->
                        mDocumentoViewModel.dataUbicacion.observe(this) {
                            // An empty search result leaves the map without a marker, at the view
                            // loadMap set.
                            if (it.isNotEmpty()) {
                                val datos = it.get(0)
                                val map: MapView = findViewById<MapView>(R.id.map)!!
                                val mapController = map.controller
                                mapController.setZoom(18)
                                val gPt = GeoPoint(datos.lat,datos.lon)
                                mapController.setCenter(gPt)

                                val startMarker = Marker(map)
                                startMarker.position = gPt
                                startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                                map.overlays.add(startMarker)
                            }
                        }
                        // The search starts only after its observer is attached, and only when the
                        // document has an address.
                        mDocumentoViewModel.search(direccion)
                    }
                }
            })
        }

        val extras = intent?.extras
        if (extras != null){
            // getLong returns 0 when the key is absent, so a missing id fails the check below and
            // nothing is loaded.
            val itemId = extras.getLong("idDocumento")
            if (itemId>0L){
                mDocumentoViewModel.getDocumento(itemId)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen instead of navigating to a parent.
        return if (item.itemId == android.R.id.home){
            finish()
            true
        }else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Configures osmdroid's user agent and storage, then the tile source and touch controls of the
     * map view. Any exception is printed and the remaining setup steps are skipped.
     */
    fun loadMap(){

        try {
            Configuration.getInstance().userAgentValue = packageName
            val basePath = File(cacheDir.absolutePath, "osmdroid")
            Configuration.getInstance().osmdroidBasePath = basePath
            // The tile cache is derived from the cache-directory base path before suggestedFix
            // runs. On API 30+ the base path then moves to filesDir/osmdroid while tiles stay
            // under cacheDir/osmdroid/tile.
            val tileCache = File(Configuration.getInstance().osmdroidBasePath.absolutePath, "tile")
            Configuration.getInstance().osmdroidTileCache = tileCache

            suggestedFix(this)

            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            val map : MapView = findViewById<MapView>(R.id.map)!!
            map.setTileSource(TileSourceFactory.MAPNIK)
            map.setMultiTouchControls(true)
            map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT)

        }catch (ex : Exception){
            ex.printStackTrace()
        }

    }

    // On Android 11+ osmdroid keeps its files in the app's private files directory
    private fun suggestedFix(contextWrapper: ContextWrapper){
        // Below API 30 the cache-directory base path set by loadMap is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val br = contextWrapper.filesDir
        val tileDir = File(br,"osmdroid")
        tileDir.mkdirs()
        Configuration.getInstance().osmdroidBasePath = tileDir
    }
}
