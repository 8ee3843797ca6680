/*
 * Shows a document's photos in a grid and lets the user add camera shots or delete photos, saving
 * each capture with the last known location. onCreate reads idDocumento and codigoEstado from the
 * launching intent, then asks the view model for the document, its state and its photos. The
 * adapter is rebuilt each time the photo list arrives. Adding a photo passes a permission check,
 * then takePicture records the target file as both a file URI and a FileProvider URI before
 * launching the camera, and onActivityResult turns the file URI into an Archivo. Every save or
 * deletion reloads the photo list.
 */
package com.privovia.distrack.view.activity.galeria

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.data.entity.DocumentoEstado
import com.privovia.distrack.data_manager.CustomLocationManager
import com.privovia.distrack.databinding.ActivityGaleriaBinding
import com.privovia.distrack.util.RealFilePath
import com.privovia.distrack.view.activity.BaseActivity
import com.privovia.distrack.view.activity.galeria.adapter.GaleriaAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The activity is the adapter's listener, so add and delete taps in the grid arrive in
 * onAgregarClicked and onEliminarClicked.
 */
class GaleriaActivity : BaseActivity(), GaleriaAdapter.GaleriaListener {

    private lateinit var mBinding: ActivityGaleriaBinding
    private lateinit var mAdapter: GaleriaAdapter
    private val viewModel: GaleriaViewModel by viewModel()

    /**
     * Stays -1 until the intent extras are read; without extras the activity finishes and never
     * loads anything.
     */
    private var mIdDocumento: Long = -1
    /**
     * Set only when dataDocumentoEstado emits; being lateinit, reading it before that emission
     * throws.
     */
    private lateinit var mDocumentoEstado: DocumentoEstado

    /**
     * onActivityResult treats 2000 as a camera result; any other code goes to the gallery branch,
     * which picks a URI only for 1000 or 101.
     */
    private var CAMERA_INTENT_CALLED = 2000
    private var GALLERY_INTENT_CALLED = 1000
    private var GALLERY_KITKAT_INTENT_CALLED = 101

    /**
     * mFile is the plain file URI whose path is stored in the Archivo and used as the copy target;
     * mFileProvider is the content URI given to the camera app as EXTRA_OUTPUT.
     */
    private var mFile: Uri? = null
    private var mFileProvider: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGaleriaBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mBinding.rvRecycler.layoutManager = GridLayoutManager(this, 2)

        // A capture begun before the process was killed still has its target paths
        mFile = savedInstanceState?.getParcelable("mFile")
        mFileProvider = savedInstanceState?.getParcelable("mFileProvider")

        viewModel.getLoadingState().observe(this, mLoadingObserver)
        viewModel.dataDocumento.observe(this) {
            supportActionBar?.title = it.codigo
            mBinding.tvCliente.text = it.cliente
            mBinding.tvDireccion.text = it.direccion
        }
        viewModel.dataDocumentoEstado.observe(this) {
            mDocumentoEstado = it
        }
        viewModel.dataArchivos.observe(this) { list ->
            val archivos = ArrayList(list)
            val requiredFotos = 5
            // Fill with placeholder Archivos
            while (archivos.size < requiredFotos) {
                // Placeholders have document id 0, an empty date and path, zero coordinates and a
                // final 0.
                archivos.add(Archivo(0L, "", "", 0.0, 0.0, 0.0, 0))
            }
            // A new adapter is built on every emission instead of updating the old one.
            mAdapter = GaleriaAdapter(archivos, this)
            mBinding.rvRecycler.adapter = mAdapter
            mAdapter.notifyDataSetChanged()
        }
        // Saves and deletions both refetch by mIdDocumento, which reruns the padding above.
        viewModel.dataArchivoGuardado.observe(this) {
            viewModel.getFotosPorDocumento(mIdDocumento)
        }
        viewModel.dataArchivoEliminado.observe(this) {
            viewModel.getFotosPorDocumento(mIdDocumento)
        }

        // mIdDocumento is set before the three loads, so later reloads from the observers use the
        // same id.
        intent?.extras?.let {
            mIdDocumento = it.getLong("idDocumento")
            val codigoEstado = it.getString("codigoEstado", "")
            viewModel.getDocumento(mIdDocumento)
            viewModel.getDocumentoEstado(mIdDocumento, codigoEstado)
            viewModel.getFotosPorDocumento(mIdDocumento)
        } ?: run {
            finish()
        }
    }

    /**
     * Keeping both URIs lets a camera result that arrives after the activity is recreated still
     * find its target.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("mFile", mFile)
        outState.putParcelable("mFileProvider", mFileProvider)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for any request code; the camera starts only if every needed permission is now
        // granted, otherwise nothing happens.
        if (checkPermission()) {
            takePicture()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_INTENT_CALLED) {
            if (resultCode == Activity.RESULT_OK) {
                // Both URIs are set only by takePicture (and kept across a process restart). If
                // either is null, the capture is not recorded.
                if (mFile != null && mFileProvider != null) {
                    // Each coordinate below falls back to 0.0 when no location is known, so a
                    // photo taken without a fix is stored at 0, 0, 0.
                    val simpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                    val path = mFile!!.path
                    val fecha = simpleDateFormat.format(Date())
                    val latitude = CustomLocationManager.mLastLocation?.latitude ?: 0.0
                    val longitude = CustomLocationManager.mLastLocation?.longitude ?: 0.0
                    val altitude = CustomLocationManager.mLastLocation?.altitude ?: 0.0
                    // The final 1 differs from the 0 used for grid placeholders.
                    viewModel.guardarArchivo(Archivo(mIdDocumento, fecha, path!!, latitude, longitude, altitude, 1))
                }
            }
        } else {
            // Non-camera results are used only when they are OK and carry data.
            if (resultCode != RESULT_OK) return
            if (data == null) return

            // Both gallery codes read data.data; any other code gives a null URI, which is still
            // passed to RealFilePath.getPath.
            val selectedImageUri: Uri? = if (requestCode == GALLERY_INTENT_CALLED) {
                data.data
            } else if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {
                data.data
            } else {
                null
            }

            val picturePath: String = RealFilePath.getPath(this, selectedImageUri)
            val sourceLocation = File(picturePath)
            // The picked image is copied onto the path from the last takePicture; an IOException
            // is printed and ignored, and no Archivo is saved here.
            val destLocation = File(mFile!!.path)
            try {
                copyFile(sourceLocation, destLocation)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onAgregarClicked() {
        if (checkPermission()) {
            takePicture()
        } else {
            requestPermission()
        }
    }

    override fun onEliminarClicked(archivo: Archivo) {
        viewModel.eliminarArchivo(archivo)
    }

    /**
     * Below API 33 both camera and storage write must be granted; from 33 the storage value stays
     * 0, which equals PERMISSION_GRANTED, so only the camera counts.
     */
    private fun checkPermission(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        var storagePermissionWrite = 0
        if (Build.VERSION.SDK_INT < 33) {
            storagePermissionWrite = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermissionWrite == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        // Request code 1 is not checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1
        )
    }

    private fun takePicture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create a file to save the image
        val f = getOutputMediaFile()
        // Both URIs are set before launch so onActivityResult can read them; f!! throws if
        // getOutputMediaFile returned null.
        mFile = Uri.fromFile(f)
        // getUriForFile succeeds only if this authority matches a FileProvider declared for the
        // app that covers the file's directory.
        mFileProvider = FileProvider.getUriForFile(this, "com.track_log.distrack.provider", f!!)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileProvider)
        startActivityForResult(takePictureIntent, CAMERA_INTENT_CALLED)
    }

    @SuppressLint("SimpleDateFormat")
    protected fun getOutputMediaFile(): File? {
        // Uses the app's own Pictures directory, creating it if needed; returns null when creation
        // fails.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (!storageDir!!.exists()) {
            if (!storageDir.mkdirs()) {
                return null
            }
        }
        // The name has one-second resolution, so two captures within the same second get the same
        // file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File(storageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }

    @Throws(IOException::class)
    protected fun copyFile(sourceFile: File?, destFile: File) {
        // Parent directories and an empty target are created first; FileOutputStream then
        // truncates any existing content.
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
            // Copies source.size() bytes into the destination starting at position 0 in one call;
            // the finally block closes the channels even when the copy throws.
            destination.transferFrom(source, 0, source.size())
        } finally {
            source?.close()
            destination?.close()
        }
    }

}
