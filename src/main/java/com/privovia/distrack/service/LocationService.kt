/*
 * A foreground service that asks the fused location provider for updates delivered to
 * LocationUpdatesBroadcastReceiver, and runs two self-rescheduling main-thread Handler loops that
 * upload pending data. The 2-second loop syncs pending document state events and stored positions;
 * the 2-minute loop uploads pending evidence images. onStartCommand sets the running flags and
 * posts both loops, and onDestroy clears them, removes the callbacks and stops location updates.
 * Each upload job has a busy flag that is set before its IO coroutine launches and cleared inside
 * it, so a tick that finds the flag set skips that job. Notification id 1 carries the foreground
 * status and position progress.
 */
package com.privovia.distrack.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Base64
import android.util.Base64OutputStream
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.privovia.distrack.R
import com.privovia.distrack.data_manager.CustomTokenManager
import com.privovia.distrack.network.request.distrack_2.programacion.TransporteSincronizarEventoEntregaRequestData
import com.privovia.distrack.network.request.distrack_2.programacion.TransporteSincronizarEventoRequestData
import com.privovia.distrack.network.request.distrack_2.programacion.TransporteSincronizarRequest
import com.privovia.distrack.repository.ArchivoRepository
import com.privovia.distrack.repository.DocumentoDetalleParcialRepository
import com.privovia.distrack.repository.DocumentoEstadoRepository
import com.privovia.distrack.repository.DocumentoRepository
import com.privovia.distrack.repository.EstadoRepository
import com.privovia.distrack.repository.LocationRepository
import com.privovia.distrack.util.Constants
import id.zelory.compressor.Compressor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.android.ext.android.inject

class LocationService : Service() {

    /**
     * Serves as the channel id, name and description, and is passed to every builder here, so it
     * must match the channel created in onCreate on Android O and above.
     */
    internal val NOTIFICATION_CHANNEL_ID = "my_notification_location"

    /**
     * Assigned only in onStartCommand, which is why onDestroy checks isInitialized before removing
     * updates: the service can be destroyed without a start command having run.
     */
    private lateinit var mPendingIntent: PendingIntent
    /**
     * Gates updateTask: while true it reschedules itself; once onDestroy clears it, the next run
     * stops and cancels notification 1.
     */
    private var isRunning = false
    /**
     * Same role as isRunning for updateTaskFiles and notification 2.
     */
    private var isRunningTaskArchivos = false
    /**
     * Busy flags: each is set on the main thread before a coroutine is launched and reset inside
     * that coroutine when it finishes, fails or finds nothing to send.
     */
    private var mIsRunningAtenciones = false
    internal var mIsRunningPosiciones = false
    private var mIsRunningArchivos = false
    private var mIsRunningCentroAcopio = false
    private var mIsRunningParciales = false
    /**
     * Koin resolves these lazily through inject() on first access.
     */
    val repoDocumentos: DocumentoRepository by inject()
    val repoDocumentoEstados: DocumentoEstadoRepository by inject()
    val repoDocumentoDetalleParcial: DocumentoDetalleParcialRepository by inject()
    val repoArchivos: ArchivoRepository by inject()
    val repoLocation: LocationRepository by inject()
    val tokenManager: CustomTokenManager by inject()
    val repoEstados: EstadoRepository by inject()

    /**
     * Both handlers use the main looper, so the Runnables run on the main thread and push their
     * network and database work into IO coroutines.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    var mainHandlerArchivos: Handler = Handler(Looper.getMainLooper())

    /**
     * Each run tries both syncs when a token exists, then reposts itself after 2000 ms. Started at
     * t=0 it runs at 0, 2 s, 4 s and so on; a slow upload does not stack, because its busy flag
     * makes later ticks skip it.
     */
    private val updateTask: Runnable = object : Runnable {
        override fun run() {
            if (tokenManager.getToken() != null && isRunning) {
                enviarDocumentoEstadoPendientes()
                enviarPosiciones()
            }
            if (isRunning) {
                mainHandler.postDelayed(this, 2000L)
            } else {
                val notificationService = NotificationManagerCompat.from(applicationContext)
                notificationService.cancel(1)
            }
        }
    }

    /**
     * Builds one "evento" request per pending document state, posts them all in one batch, and
     * marks every state "E" only if the batch succeeds.
     */
    private fun enviarDocumentoEstadoPendientes() {
        if(!mIsRunningAtenciones && tokenManager.getToken() != null) {
            mIsRunningAtenciones = true
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val requests = ArrayList<TransporteSincronizarRequest>()
                    // A null body counts as no pending states, which ends in the early return
                    // below.
                    val docEstados = repoDocumentoEstados.getDocumentoEstadoPendientes().body() ?: emptyList()
                    docEstados.forEach { de ->
                        val entregas = ArrayList<TransporteSincronizarEventoEntregaRequestData>()
                        // Entregado: each product is reported with its full cantidad.
                        if(de.codigoEstado == Constants.Estados.Entregado.codigo){
                            val doc = repoDocumentos.getDocumento(de.idDocumento)
                            doc.productos.forEach { p ->
                                val cantidad = p.cantidad
                                val entrega = TransporteSincronizarEventoEntregaRequestData(
                                    p.id,
                                    cantidad
                                )
                                entregas.add(entrega)
                            }
                        }
                        else if(de.codigoEstado == Constants.Estados.Rechazado.codigo){
                            // Rechazado: each product is reported with quantity 0.
                            val doc = repoDocumentos.getDocumento(de.idDocumento)
                            doc.productos.forEach { d ->
                                val entrega = TransporteSincronizarEventoEntregaRequestData(
                                    d.id,
                                    0
                                )
                                entregas.add(entrega)
                            }
                        }
                        else if(de.codigoEstado == Constants.Estados.EntregaParcial.codigo ){
                            // EntregaParcial: reads the partial-delivery detail of every product;
                            // state codes other than these three send an empty entregas list.
                            val doc = repoDocumentos.getDocumento(de.idDocumento)
                            doc.productos.forEach { d ->
                                val detalle = repoDocumentoDetalleParcial.getDocumentoDetalleParcial(doc.id, d.id)
                                // For example, cantidadInicial 10 and cantidadRechazada 3 report 7
                                // delivered, together with the detail's idMotivo.
                                val cantidad = detalle.cantidadInicial - detalle.cantidadRechazada
                                val entrega = TransporteSincronizarEventoEntregaRequestData(
                                    d.id,
                                    cantidad,
                                    detalle.idMotivo
                                )
                                entregas.add(entrega)
                            }
                        }

                        // A missing idMotivo on the state is sent as 0L.
                        val data = TransporteSincronizarEventoRequestData(
                            de.idDocumento,
                            de.codigoEstado,
                            de.idMotivo ?: 0L,
                            de.comentario,
                            entregas
                        )
                        val post = TransporteSincronizarRequest("evento", de.fecha, de.latitud, de.longitud, data)
                        requests.add(post)
                    }

                    // The server receives the batch in ascending fecha order, whatever order the
                    // repository returned.
                    val requestsOrdenados = requests.sortedBy { r -> r.fecha }

                    // Every fetched state adds one request, so this is empty only when nothing is
                    // pending; the flag is cleared first so the next tick checks again.
                    if(requestsOrdenados.isEmpty()) {
                        mIsRunningAtenciones = false
                        return@launch
                    }

                    // The whole batch is one call: on failure no state is marked and all are sent
                    // again on a later tick.
                    val response = repoDocumentoEstados.postTransporteSincronizar(requestsOrdenados)

                    if (response.isSuccess) {
                        docEstados.forEach { de ->
                            repoDocumentoEstados.updateEstado(de.id, "E")
                        }

                        if(docEstados.isNotEmpty()) {
                            // Sent only after the states have been marked "E", so receivers see
                            // the updated values.
                            sendBroadcast(Intent("ESTADOS_ACTUALIZADOS"))
                        }

                        mIsRunningAtenciones = false
                    }

                    // A failed result clears the flag without touching the states.
                    val error = response.exceptionOrNull()
                    if (error != null) {
                        error.message
                        mIsRunningAtenciones = false
                    }

                } catch (e: Exception) {
                    // Any thrown exception, from lookups or the post, also clears the flag so the
                    // job is not stuck.
                    e.printStackTrace()
                    mIsRunningAtenciones = false
                }
            }
        }
    }

    /**
     * Sends every pending stored position as a "ubicacion" request in one batch and reports
     * progress on notification 1 before and after the attempt.
     */
    private fun enviarPosiciones() {
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        if(!mIsRunningPosiciones) {
            mIsRunningPosiciones = true
            CoroutineScope(Dispatchers.IO).launch {
                Log.d("Rastreo", "Iniciando envío posiciones " + dateFormatter.format(Date()))
                // Read before the empty check, so the starting notification can show a count of 0.
                val listaPos = repoLocation.getPosicionesPendientes()
                val builderInit = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.img_small_icon)
                    .setContentTitle("Iniciando envío posiciones")
                    .setSubText(dateFormatter.format(Date()))
                    .setContentText("Posiciones a enviar: " + listaPos.size)
                val notificationServiceInit = NotificationManagerCompat.from(applicationContext)
                // Once onDestroy has run the notification stays cancelled.
                if (isRunning) notificationServiceInit.notify(1, builderInit.build())

                val listaMapeada = ArrayList<TransporteSincronizarRequest>()
                for (posicion in listaPos) {
                    // The position's unix value fills the request's time field.
                    val mapped = TransporteSincronizarRequest("ubicacion", posicion.unix, posicion.latitud, posicion.longitud)
                    listaMapeada.add(mapped)
                }

                // Returning here also keeps listaPos.last() below from running on an empty list.
                if(listaPos.isEmpty()) {
                    Log.d("Rastreo", "Terminando envío posiciones")
                    mIsRunningPosiciones = false
                    return@launch
                }

                try {
                    // On success every position is marked "E" and saved back through
                    // insertOrUpdate; on failure they stay unchanged and are retried on a later
                    // tick.
                    val response = repoDocumentoEstados.postTransporteSincronizar(listaMapeada)
                    if (response.isSuccess) {
                        listaPos.forEach {
                            it.estado = "E"
                            repoLocation.insertOrUpdate(it)
                        }

                        mIsRunningPosiciones = false
                    }

                    val error = response.exceptionOrNull()
                    if (error != null) {
                        error.message
                        error.printStackTrace()
                        // Clearing the flag on a failed result lets the next 2-second tick start a
                        // new attempt.
                        mIsRunningPosiciones = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mIsRunningPosiciones = false
                }

                // Shown after every attempt with at least one position, whether or not it
                // succeeded, while the service runs.
                val builderLast = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.img_small_icon)
                        .setContentTitle("Última posición enviada:")
                        .setSubText(dateFormatter.format(Date()))
                        .setContentText(listaPos.last().latitud.toString() + ", " + listaPos.last().longitud)
                // listaPos is non-empty here because of the check above, so last() returns the
                // newest fetched entry.
                val notificationServiceLast = NotificationManagerCompat.from(applicationContext)
                if (isRunning) notificationServiceLast.notify(1, builderLast.build())
            }
        }
    }

    /**
     * Uploads each pending file record whose path still exists, one at a time; records with
     * missing files are skipped and left unchanged. A failure on one file is caught so the loop
     * goes on to the next, and the flag is cleared only after all records have been handled.
     */
    private fun enviarArchivosPendientes() {
        if(!mIsRunningArchivos && tokenManager.getToken() != null) {
            mIsRunningArchivos = true
            CoroutineScope(Dispatchers.IO).launch {
                val archivosEntreg = repoArchivos.getArchivosPendientesEnvio()
                archivosEntreg.forEach { arch ->
                    val archivoAnalizar = File(arch.rutaArchivo)
                    if(archivoAnalizar.exists()) {
                        try {
                            // The compressed copy is what gets uploaded and is deleted after the
                            // attempt; the original path is what gets deleted once uploaded.
                            val compressedImageFile = Compressor.compress(applicationContext, archivoAnalizar)

                            val filePart = MultipartBody.Part.createFormData(
                                "imagen", compressedImageFile.name, RequestBody.create(
                                    MediaType.parse("image/*"),
                                    compressedImageFile
                                )
                            )

                            val params = HashMap<String, RequestBody>()
                            // The coordinates travel as plain form fields beside the image.
                            params["latitud"] = RequestBody.create(MultipartBody.FORM, arch.latitud.toString())
                            params["longitud"] = RequestBody.create(MultipartBody.FORM, arch.longitud.toString())
                            val responseSubidaImagen = repoDocumentos.postDocumentoEvidencias(arch.idDocumento, filePart, params)
                            // The compressed copy is removed once the call returns, whether or not
                            // the upload succeeded.
                            compressedImageFile.delete()

                            if(responseSubidaImagen.isSuccess) {
                                // After a successful upload, "F" means the original was also
                                // deleted and "X" means the upload succeeded but the original
                                // could not be deleted; either way the record is saved.
                                arch.estado = if(archivoAnalizar.delete()) "F" else "X"
                                repoArchivos.insertOrUpdate(arch)
                            }

                            val error = responseSubidaImagen.exceptionOrNull()
                            if (error != null) {
                                error.message
                                error.printStackTrace()
                                // The file name is logged first so the recorded exception can be
                                // matched to the file.
                                Firebase.crashlytics.log(archivoAnalizar.name)
                                Firebase.crashlytics.recordException(error)
                            }

                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Set here, after the loop, so a 2-minute tick cannot start a second pass over the
                // same records while this one runs.
                mIsRunningArchivos = false
            }
        }
    }

    /**
     * Runs enviarArchivosPendientes every 2 × 60 × 1000 = 120,000 ms while isRunningTaskArchivos
     * is true, and cancels notification 2 once it is false.
     */
    private val updateTaskFiles: Runnable = object : Runnable {
        override fun run() {
            if (tokenManager.getToken() != null && isRunningTaskArchivos) {
                enviarArchivosPendientes()
            }
            if (isRunningTaskArchivos) {
                mainHandlerArchivos.postDelayed(this, 2 * 60 * 1000L) // cada 2 minutos
            } else {
                val notificationService = NotificationManagerCompat.from(applicationContext)
                notificationService.cancel(2)
            }
        }
    }

    /**
     * The channel must exist on Android O and above before startForeground shows a notification on
     * it; it is created with low importance and no sound.
     */
    override fun onCreate() {
        super.onCreate()

        val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.drawable.img_small_icon)
                .setContentTitle("Iniciando...")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW
            )
            mChannel.description = NOTIFICATION_CHANNEL_ID
            mChannel.setSound(null, null)
            notificationManager.createNotificationChannel(mChannel)
        }
        // From Android Q the foreground service declares the location type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(1, builder.build())
        }
    }

    /**
     * Requests high-accuracy updates every 60,000 ms, with the same fastest interval and batching
     * delay, delivered as broadcasts to LocationUpdatesBroadcastReceiver rather than to this
     * service. START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Initialised before the loops start, since the file job records errors through
        // Crashlytics.
        FirebaseApp.initializeApp(this)

        val mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = Priority.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 1 * 60 * 1000L
        mLocationRequest.fastestInterval = 1 * 60 * 1000L
        mLocationRequest.maxWaitTime = 1 * 60 * 1000L

        val intent = Intent(this, LocationUpdatesBroadcastReceiver::class.java)
        // FLAG_MUTABLE lets the location provider add its results to the intent's extras; request
        // code 0 identifies this pending intent.
        mPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mPendingIntent)

        // Set before posting, because each Runnable checks its flag on its first run.
        isRunning = true
        isRunningTaskArchivos = true

        mainHandler.post(updateTask)
        mainHandlerArchivos.post(updateTaskFiles)

        return START_STICKY
    }

    /**
     * Clearing the flags first makes any run already on its way stop rescheduling; coroutines
     * already running finish on their own and skip their notifications because they check
     * isRunning.
     */
    override fun onDestroy() {
        isRunning = false
        isRunningTaskArchivos = false

        // Updates, callbacks and notification 1 are cleaned up only when onStartCommand has run
        // and created the pending intent.
        if (::mPendingIntent.isInitialized) {
            val mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
            mFusedLocationProviderClient.removeLocationUpdates(mPendingIntent)
            mPendingIntent.cancel()

            mainHandler.removeCallbacks(updateTask)
            mainHandlerArchivos.removeCallbacks(updateTaskFiles)

            val notificationService = NotificationManagerCompat.from(applicationContext)
            notificationService.cancel(1)
        }
        super.onDestroy()
    }

    /**
     * Binding is not supported; the service is used only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Streams the file through a Base64 encoder with DEFAULT flags, so the output contains line
     * breaks.
     */
    @Throws(FileNotFoundException::class)
    private fun convertImageFileToBase64(imageFile: File): String {
        return ByteArrayOutputStream().use { outputStream ->
            Base64OutputStream(outputStream, Base64.DEFAULT).use { base64FilterStream ->
                imageFile.inputStream().use { inputStream ->
                    inputStream.copyTo(base64FilterStream)
                }
            }
            // The inner use block has already closed the Base64 stream, which writes the final
            // padded bytes, so the string holds the complete encoding.
            return@use outputStream.toString()
        }
    }
}
