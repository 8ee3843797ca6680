/*
 * Shows one document's attention screen: header data, arrival and start times, a live count of
 * minutes since arrival, the current state and motive, the photo count, and actions to call or
 * message the contact or to open states, gallery or signature. Loading runs as a chain of
 * view-model observers: onResume asks for the document, that observer asks for the document state
 * and photos, the state observer asks for the Estado, and that one asks for the motive, each
 * writing tvEstado in turn. Camera photos and drawn signatures are stored as Archivo records with
 * a timestamp and the last known location. Sending needs at least one photo, an Estado and a
 * motive, then confirmation dialogs call back to build a DocumentoEstado for this document or for
 * several, and any update report closes the screen.
 */
package com.privovia.distrack.view.activity.pedido_detalle_atender

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.databinding.ActivityPedidoDetalleAtenderBinding
import com.privovia.distrack.util.Constants
import com.privovia.distrack.util.RealFilePath
import com.privovia.distrack.view.activity.GPSBaseActivity
import com.privovia.distrack.view.activity.galeria.GaleriaActivity
import com.privovia.distrack.view.activity.pedido_detalle_atender_estado.PedidoDetalleAtenderEstadoActivity
import com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar.EntregaMultipleDocumentosAplicarDialogFragment
import com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.confirmar.EntregaMultipleDocumentosConfirmarDialogFragment
import com.privovia.distrack.view.dialog_fragment.firma.FirmaDialogFragment

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class PedidoDetalleAtenderActivity : GPSBaseActivity(),
    FirmaDialogFragment.FirmaDelegate,
    EntregaMultipleDocumentosAplicarDialogFragment.EntregaMultipleDocumentosAplicarInterface,
    EntregaMultipleDocumentosConfirmarDialogFragment.EntregaMultipleDocumentosConfirmarInterface {

    /**
     * Assigned first in onCreate; every listener, observer and updateTask read it.
     */
    private lateinit var mBinding: ActivityPedidoDetalleAtenderBinding

    private val viewModel: PedidoDetalleAtenderViewModel by viewModel()

    /**
     * Created on the first document emission, which also starts updateTask; onDestroy checks
     * isInitialized because no document may ever arrive.
     */
    lateinit var mainHandler: Handler

    /**
     * Stays -1 until read from the "idDocumento" extra; onResume requests the document with it.
     */
    private var mIdDocumento = -1L
    /**
     * Set only by the dataDocumento observer; the call and message buttons read contactoTelefono
     * from it, so a document must have been emitted before they are used.
     */
    private lateinit var mDocumento: Documento
    /**
     * Null when no state is stored; it supplies the gallery's codigoEstado, the motive check
     * before sending, and the id and codigoEstado copied into new records.
     */
    private var mDocumentoEstado: DocumentoEstado? = null
    /**
     * Null until the Estado loads; sending is refused while it is null.
     */
    private var mEstado: Estado? = null

    /**
     * Photo count from dataFotos; zero blocks sending.
     */
    private var mFotosCantidad: Int = 0
    private var PERMISSION_READ = 10
    private var PERMISSION_CAMERA = 20
    private var PERMISSION_WRITE = 30
    private var PERMISSION_CAMERA_READ = 40

    /**
     * Request codes that onActivityResult uses to tell the camera result from the two gallery
     * results.
     */
    private var CAMERA_INTENT_CALLED = 2000
    private var GALLERY_INTENT_CALLED = 1000
    private var GALLERY_KITKAT_INTENT_CALLED = 101

    /**
     * File Uri of the target image; its path is stored in the Archivo and is the copy target for
     * gallery picks.
     */
    private var mFile: Uri? = null
    /**
     * Content Uri for the same file, handed to the camera app as its output.
     */
    private var mFileProvider: Uri? = null

    /**
     * Arrival time in seconds, as the times-1000 conversion to Date shows; updateTask counts from
     * it.
     */
    private var mUnixLlegada: Long = 0

    /**
     * Wires every listener and observer before reading extras; data loading itself starts in
     * onResume, so this order ensures observers exist before the first result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityPedidoDetalleAtenderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mBinding.llEstados.setOnClickListener {
            val intent = Intent(this, PedidoDetalleAtenderEstadoActivity::class.java).apply {
                putExtra("idDocumento", mIdDocumento)
            }
            startActivity(intent)
        }

        mBinding.llFotos.setOnClickListener {
            val intent = Intent(this, GaleriaActivity::class.java).apply {
                putExtra("idDocumento", mIdDocumento)
                // Null when no DocumentoEstado has loaded yet.
                putExtra("codigoEstado", mDocumentoEstado?.codigoEstado)
            }
            startActivity(intent)
        }

        mBinding.llLlamar.setOnClickListener {
            // fromParts encodes the number into a tel: Uri, and ACTION_DIAL only fills in the
            // dialer, so no call permission is needed.
            val uri = Uri.fromParts("tel", mDocumento.contactoTelefono, null)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        }

        mBinding.llWhatsapp.setOnClickListener {
            // Opens the web send link first; if that throws, tries the store app page, and if no
            // app handles that, the store web page.
            try {
                val toNumber = mDocumento.contactoTelefono

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("http://api.whatsapp.com/send?phone=$toNumber")
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()

                val appPackageName = "com.whatsapp"
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=$appPackageName"
                            )
                        )
                    )
                }

            }
        }

        mBinding.llFirma.setOnClickListener {
            // The result arrives through dataFirma, which opens the signature dialog.
            viewModel.getFirma(mIdDocumento)
        }

        mBinding.btnEnviar.setOnClickListener {
            // Checks run in order and only the first failure is shown; for example 2 photos and an
            // Estado but no idMotivo gives the motive message.
            if (mFotosCantidad == 0) {
                Toast.makeText(this, "Debes ingresar por lo menos una foto", Toast.LENGTH_SHORT)
                    .show()
            } else if (mEstado == null) {
                Toast.makeText(this, "Debes seleccionar un estado válido", Toast.LENGTH_SHORT)
                    .show()
            } else if (mDocumentoEstado?.idMotivo == null) {
                Toast.makeText(this, "Debes seleccionar un motivo válido", Toast.LENGTH_SHORT)
                    .show()
            } else {
                val df =
                    EntregaMultipleDocumentosConfirmarDialogFragment()
                df.show(supportFragmentManager, df.javaClass.name)
            }
        }

        // Fires on every getDocumento, so returning from the state, gallery or signature screens
        // reloads the state and photo count.
        viewModel.dataDocumento.observe(this) {
            mDocumento = it
            supportActionBar?.title = it.codigo
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvCliente.text = it.cliente
            mBinding.layoutCabeceraDireccion.tvDireccion.text = it.direccion
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvUsuario.text = it.contactoEntrega
            mBinding.layoutCabeceraDireccion.layoutCabecera.tvDocumento.text = it.codigo

            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Seconds times 1000 gives the milliseconds Date expects; 90 becomes 90,000 ms,
            // formatted in the device time zone.
            mBinding.tvLlegada.text = sdf.format(Date(it.unixLlegada * 1000))
            mBinding.tvInicio.text = sdf.format(Date(it.unixInicio * 1000))

            mUnixLlegada = it.unixLlegada

            // The guard keeps one ticking loop, since this observer runs again on each resume.
            if (!::mainHandler.isInitialized) {
                mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(updateTask)
            }

            mBinding.llCobranza.visibility = View.GONE
            viewModel.getDocumentoEstado(mIdDocumento)
            viewModel.getFotos(mIdDocumento)
        }

        // A null state shows "Pendiente"; otherwise the Estado is requested and "Pendiente" is
        // shown while no motive is set, which dataEstado may then replace.
        viewModel.dataDocumentoEstado.observe(this) {
            if (it != null) {
                mDocumentoEstado = it
                viewModel.getEstado(it.codigoEstado)
                if (it.idMotivo == null) {
                    mBinding.tvEstado.text = "Pendiente"
                }
            } else {
                mBinding.tvEstado.text = "Pendiente"
            }
        }

        // The Inicio state is displayed as "Pendiente"; other states show their name in the color
        // parsed from the color string.
        viewModel.dataEstado.observe(this) {
            mEstado = it
            if (it != null) {
                if (it.codigoEstado != Constants.Estados.Inicio.codigo) {
                    mBinding.tvEstado.text = it.nombre
                    mBinding.tvEstado.setTextColor(Color.parseColor(it.color))
                } else {
                    mBinding.tvEstado.text = "Pendiente"
                }
                // Asked for only once the state is shown, so "state - motive" is never overwritten.
                mDocumentoEstado?.idMotivo?.let { idMotivo -> viewModel.getMotivo(it.codigoEstado, idMotivo) }
            } else {
                mBinding.tvEstado.text = "Pendiente"
            }
        }

        // The combined "state - motive" text is the last write in the chain.
        viewModel.dataMotivo.observe(this) {
            if (it != null) {
                mBinding.tvEstado.text = "${mEstado?.nombre} - ${it.mensaje}"
            }
        }

        viewModel.dataFotos.observe(this) {
            mFotosCantidad = it
            mBinding.tvFotos.text = "$mFotosCantidad"
        }

        // The dialog gets the existing signature path, or null when none exists; the delegate
        // makes it call onFirmaConfirmed.
        viewModel.dataFirma.observe(this) {
            val df = FirmaDialogFragment(it?.rutaArchivo)
            df.mDelegate = this
            df.show(supportFragmentManager, df.javaClass.name)
        }

        // Any emission closes the screen, whatever its value.
        viewModel.dataDocumentoAtencionActualizado.observe(this) {
            finish()
        }

        val bundle = intent.extras
        if (bundle != null) {
            mIdDocumento = bundle.getLong("idDocumento")

            // TiempoEnvio is turned from seconds into milliseconds, for example 30 becomes 30,000.
            setupGPS(viewModel.getUser().TiempoEnvio.toLong() * 1000)

        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume refreshes the data after each child screen closes.
        viewModel.getDocumento(mIdDocumento)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticking task, which would otherwise keep the closed screen alive.
        if (::mainHandler.isInitialized) mainHandler.removeCallbacks(updateTask)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * For the camera the image is already written to the output file, so only the Archivo is
     * recorded and the count refreshed; gallery picks are copied into the mFile path without
     * recording an Archivo or refreshing the count.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_INTENT_CALLED) {
            if (resultCode == RESULT_OK && mFile != null && mFileProvider != null) {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())

                val ruta = mFile!!.path!!
                val fecha = sdf.format(Date())
                // Each coordinate falls back to 0.0 when there is no last location.
                val latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                val longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                val altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0

                // Type 1 marks camera photos here; the signature uses 2.
                viewModel.guardarArchivo(
                    Archivo(mIdDocumento, fecha, ruta, latitud, longitud, altitud, 1)
                )

                viewModel.getFotos(mIdDocumento)
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return
                }

                var selectedImageUri: Uri? = null
                // Both gallery request codes read the picked Uri from data the same way.
                if (requestCode == GALLERY_INTENT_CALLED) {
                    selectedImageUri = data.data
                } else if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {
                    selectedImageUri = data.data
                }

                val picturePath: String = RealFilePath.getPath(this, selectedImageUri)
                val sourceLocation = File(picturePath)
                val path: String? = mFile!!.path
                val targetLocation = File(path)

                try {
                    copyFile(sourceLocation, targetLocation)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The request code and results are ignored; the picture is taken only when both camera and
        // storage write are granted.
        if (checkPermission()) {
            takePicture()
        }
    }

    /**
     * Deletes any earlier signature file, writes the new bitmap as PNG to a fresh file and records
     * it as an Archivo of type 2; any failure is logged, sent to Crashlytics and shown as a toast.
     */
    override fun onFirmaConfirmed(firma: Bitmap, firmaAntigua: String?) {
        try {
            if (firmaAntigua != null) {
                val file = File(firmaAntigua)
                if (file.exists()) {
                    file.delete()
                }
            }

            // A null file makes the stream constructor throw, which the catch below handles.
            val file = getOutputMediaFile()
            val fos = FileOutputStream(file)
            fos.use {
                firma.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            fos.flush()
            fos.close()

            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())

            val ruta = file!!.path
            val fecha = sdf.format(Date())
            val latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
            val longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
            val altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0

            viewModel.guardarArchivo(
                Archivo(mIdDocumento, fecha, ruta, latitud, longitud, altitud, 2)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            Toast.makeText(this, "Ha ocurrido un error guardando la firma.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * True only when camera and storage write are both granted.
     */
    private fun checkPermission(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        )

        val storagePermissionWrite = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermissionWrite == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 1
        )
    }

    /**
     * Chooses a target file, keeps both its file and content Uris, and has the camera app write
     * the full image there; onActivityResult receives the result under CAMERA_INTENT_CALLED.
     */
    private fun takePicture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = getOutputMediaFile()

        mFile = Uri.fromFile(file)
        // The authority string must match a provider declared in the manifest, or getUriForFile
        // throws.
        mFileProvider = FileProvider.getUriForFile(
            this, "com.track_log.distrack.provider", file!!
        )

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileProvider)

        startActivityForResult(intent, CAMERA_INTENT_CALLED)
    }

    /**
     * Names a file in the app's pictures folder as IMG_ plus a second-resolution timestamp plus
     * .jpg, without creating it; two calls in the same second give the same name, and null is
     * returned when the folder can't be made.
     */
    protected fun getOutputMediaFile(): File? {
        val mediaStorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

        if (!mediaStorageDir.exists()) if (!mediaStorageDir.mkdirs()) {
            return null
        }

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        return File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }

    /**
     * Creates the parent folders and the file, then moves the whole source through file channels;
     * the channels are closed in finally even when the transfer throws.
     */
    @Throws(IOException::class)
    protected fun copyFile(sourceFile: File?, destFile: File) {
        if (!destFile.parentFile.exists()) {
            destFile.parentFile.mkdirs()
        }

        if (!destFile.exists()) {
            destFile.createNewFile()
        }

        var source: FileChannel? = null
        var destination: FileChannel? = null

        try {
            source = FileInputStream(sourceFile).channel
            destination = FileOutputStream(destFile).channel
            destination.transferFrom(source, 0, source.size())
        } finally {
            source?.close()
            destination?.close()
        }
    }

    /**
     * Builds a pending record ("P") for this document with the current state, motive, comment,
     * location and time in seconds, and hands it with the chosen ids to the view model.
     */
    override fun onAplicarClicked(idDocumentos: List<Long>) {
        var documentoEstado = DocumentoEstado(
            idDocumento = mIdDocumento,
            codigoEstado = mDocumentoEstado?.codigoEstado ?: "",
            fecha = System.currentTimeMillis() / 1000
        )

        // Reuses the loaded state's id, or 0 when there is none.
        documentoEstado.id = mDocumentoEstado?.id ?: 0

        documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
        documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
        documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
        documentoEstado.estado = "P"
        documentoEstado.comentario = mBinding.etComentarios.text.toString()
        documentoEstado.idMotivo = mDocumentoEstado?.idMotivo

        viewModel.upsertDocumentoEstados(this, documentoEstado, idDocumentos)
    }

    /**
     * Same record as onAplicarClicked, upserted for this document only.
     */
    override fun onSoloEsteClicked() {
        var documentoEstado = DocumentoEstado(
            idDocumento = mIdDocumento,
            codigoEstado = mDocumentoEstado?.codigoEstado ?: "",
            fecha = System.currentTimeMillis() / 1000
        )

        documentoEstado.id = mDocumentoEstado?.id ?: 0

        documentoEstado.latitud = CustomLocationManager.mLastLocation?.latitude ?: 0.0
        documentoEstado.longitud = CustomLocationManager.mLastLocation?.longitude ?: 0.0
        documentoEstado.altitud = CustomLocationManager.mLastLocation?.altitude ?: 0.0
        documentoEstado.estado = "P"
        documentoEstado.comentario = mBinding.etComentarios.text.toString()
        documentoEstado.idMotivo = mDocumentoEstado?.idMotivo

        viewModel.upsertDocumentoEstado(documentoEstado)
    }

    /**
     * The apply dialog later reports the chosen documents through onAplicarClicked.
     */
    override fun onAplicarAOtrosClicked() {
        var df = EntregaMultipleDocumentosAplicarDialogFragment(
            mIdDocumento = mIdDocumento
        )
        df.show(supportFragmentManager, df.javaClass.name)
    }


    // Refreshes the minutes elapsed since arrival once per second.
    private val updateTask = object : Runnable {
        override fun run() {
            // Integer division drops partial minutes; 150 seconds after arrival shows 2.
            val minutos = (System.currentTimeMillis() / 1000 - mUnixLlegada) / 60
            mBinding.tvAcumulado.text = minutos.toString()
            // Reschedules itself every second until onDestroy removes the callback.
            mainHandler.postDelayed(this, 1000)
        }
    }


}
