/*
 * Drives the app in a simulated device from a text script: launch() starts the stub server and
 * builds the splash activity, then runs the actions one by one, letting 300 ms pass after each.
 * The shared state is the activity controllers in stack and the service controllers in services.
 * follow() keeps both in step with what the app itself starts, stops and finishes, and every step
 * of the clock calls it. Actions that read or touch the screen go through current, the top of
 * stack, and through the showing dialogs, newest first. The stub server's log is printed once the
 * script ends.
 */
package com.privovia.distrack

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.google.android.gms.location.LocationResult
import com.google.android.material.textfield.TextInputLayout
import com.privovia.distrack.service.LocationUpdatesBroadcastReceiver
import com.privovia.distrack.view.activity.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start: not a test (its name matches none of Surefire's includes). Launches the app in Robolectric at
 * SplashActivity as a device would, with the stub server running and the app pointed at it, then follows the
 * action script named by -Ddistrack.script (one action a line, '#' comments):
 *   wait MS | tap ID-or-text | type ID text | menu ID | back | start CLASS [idDocumento] | grant PERM.. | deny PERM..
 *   camera IMAGE-FILE | fix LAT LON | draw ID | print
 * It plays the device: follows the app's own activities and services, answers the camera, grants or denies
 * permissions, delivers location fixes, and prints the intents sent to other apps. "print" writes the screen's
 * activity, dialogs and visible texts, and a PNG under target/screenshots/. At the end it prints what the stub
 * server received. Run: see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    /**
     * Read anew at each use rather than stored in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Activity controllers in start order; the last one is the foreground activity. follow() never
     * removes the bottom one, so after launch the list is never empty and current always has a
     * target.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val current get() = stack.last().get()
    /**
     * Screenshot counter; it is pre-incremented, so files are numbered from screen-1.png.
     */
    private var shots = 0
    /**
     * One controller per service class name, so a second start of a running service reuses its
     * instance instead of creating another.
     */
    private val services = HashMap<String, ServiceController<out Service>>()

    /**
     * Clears the global Koin context and stops the stub server, even when launch() fails.
     */
    @After fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test fun launch() {
        // Started before the splash activity is built, so the app's first requests already find
        // it.
        StubServer.startForApp()
        // the device reaches only this machine: no network for osmdroid's tile downloads
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // setup() takes the activity through create, start and resume, like a cold launch;
        // settle() then lets the splash screen's own work run.
        stack += Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val script = System.getProperty("distrack.script").orEmpty()
        // With no script property the default run prints the splash screen, waits two seconds and
        // prints again, which shows where the splash leads.
        val lines = if (script.isBlank()) listOf("print", "wait 2000", "print") else File(script).readLines()
        for (raw in lines) {
            val line = raw.trim()
            // Blank lines and lines starting with '#' are skipped before anything is echoed.
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            // Split into at most three words, so the last one keeps its spaces: 'type direccion
            // Calle 5 Norte' gives [type, direccion, Calle 5 Norte].
            val words = line.split(Regex("\\s+"), limit = 3)
            // Everything after the first space, or empty for a one-word action: 'tap Guardar
            // datos' gives 'Guardar datos', matched as one text.
            val arg = line.substringAfter(' ', "").trim()
            // Any first word not listed here stops the run with an error, and so does a view that
            // tap, type or draw cannot find. For type, a TextInputLayout gets the text in its
            // inner field; any other view must be a TextView. back goes to the newest showing
            // dialog if there is one, otherwise to the top activity.
            when (words[0]) {
                "wait" -> pass(arg.toLong())
                "tap" -> click(find(arg) ?: error("no view '$arg'"))
                "type" -> {
                    val view = find(words[1]) ?: error("no view '${words[1]}'")
                    // A 'type ID' line without text clears the field by setting an empty string.
                    val text = words.getOrElse(2) { "" }
                    ((view as? TextInputLayout)?.editText ?: view as TextView).setText(text)
                }
                "menu" -> shadowOf(current).clickMenuItem(idOf(arg))
                "back" -> ShadowDialog.getShownDialogs().lastOrNull(Dialog::isShowing)?.onBackPressed() ?: current.onBackPressed()
                "start" -> stack += Robolectric.buildActivity( // start CLASS [idDocumento]
                    Class.forName(words[1]).asSubclass(Activity::class.java), Intent(app, Class.forName(words[1]))
                        .apply { words.getOrNull(2)?.let { putExtra("idDocumento", it.toLong()) } }
                ).setup()
                "grant", "deny" -> permissions(words[0] == "grant", arg.split(" ").map { "android.permission.$it" })
                "camera" -> camera(File(arg))
                "fix" -> fix(words[1].toDouble(), words[2].toDouble())
                "draw" -> draw(find(arg) ?: error("no view '$arg'"))
                "print" -> print()
                else -> error("unknown action '$line'")
            }
            // Every action, print included, is followed by 300 ms on both clocks, so activities
            // and services it started are built before the next line runs.
            settle()
        }
        println("== stub server received")
        // Printed only after the whole script, so it lists every request the app sent during the
        // run.
        StubServer.received().forEach { println("  $it") }
    }

    /** Lets the app's background work and its main looper run for [ms] (both clocks move). */
    private fun pass(ms: Long) {
        // Works in 100 ms steps: 250 ms runs as 100, 100 and 50. A zero or negative value does
        // nothing.
        var left = ms
        while (left > 0) {
            val step = minOf(100L, left)
            // The real sleep gives the app's background threads wall-clock time, while the idle
            // below advances the main looper's virtual clock by the same amount.
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            // Called after every step, so an activity started halfway through a long wait is built
            // within 100 ms.
            follow()
            left -= step
        }
    }

    private fun settle() {
        // 300 ms is three steps of pass(), so follow() runs three times.
        pass(300)
    }

    /** Plays the system: starts what the app started, drops finished activities, prints outside intents. */
    private fun follow() {
        // Drains three queues in turn (started activities, started services, stopped services),
        // then cleans up finishing activities.
        val shadowApp = shadowOf(app)
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            val component = intent.component
            // Only the app's own activities are built; an intent for another package, or an
            // implicit one without a component, is only printed.
            if (component != null && component.packageName == app.packageName) {
                // The covered activity is paused and stopped, as on a device, before the new one
                // is set up.
                stack.last().pause().stop()
                if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) { // the new task holds only this one
                    // Destroyed in start order; the new activity becomes the only entry.
                    stack.forEach { it.destroy() }
                    stack.clear()
                }
                stack += Robolectric.buildActivity(
                    Class.forName(component.className).asSubclass(Activity::class.java), intent
                ).setup()
            } else {
                println("  [intent to another app] action=${intent.action} data=${intent.data}")
            }
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            // a running service gets the new start command, as the system does
            val service = services.getOrPut(intent.component!!.className) {
                Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent).create()
            }.startCommand(0, services.size).get()
            println("  [service started] ${service.javaClass.simpleName}")
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            // Only services created here are destroyed; a stop for an unknown class prints
            // nothing.
            services.remove(intent.component?.className)?.destroy()?.let { println("  [service stopped] ${it.get().javaClass.simpleName}") }
        }
        // Finishing activities under the top are dropped and destroyed without coming back to the
        // foreground.
        stack.filter { it !== stack.last() && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        // A finishing top is popped and the one beneath it is restarted and resumed, repeating
        // while tops keep finishing. The bottom activity is kept even when it is finishing.
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.last().restart().resume()
        }
    }

    /**
     * Returns 0 when the app has no id resource of that name, which find() treats as no id.
     */
    private fun idOf(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * The activity window comes first, then showing dialogs in the order ShadowDialog returns
     * them, without those that have no window. find() reverses this so later dialogs are searched
     * first.
     */
    private fun windows(): List<Window> =
        listOf(current.window) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window }

    /** A view by id name, else by its text; dialogs are searched first. */
    private fun find(key: String): View? {
        val id = idOf(key)
        // In each window the id is tried before the text, so a key that is both an id name and a
        // visible text finds the id's view.
        for (window in windows().reversed()) {
            val root = window.decorView
            if (id != 0) root.findViewById<View>(id)?.let { return it }
            findText(root, key)?.let { return it }
        }
        return null
    }

    private fun findText(view: View, text: String): View? {
        // The text must equal the whole key. Hidden views never match, including those under a
        // hidden parent.
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        // Depth first, children in order, so the first match in layout order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun click(view: View) {
        var target: View? = view
        // Climbs to the nearest clickable ancestor, so tapping a label inside a clickable row
        // clicks the row; if there is none, the view itself is clicked.
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
    }

    /**
     * The last permission request already answered, compared by identity, so a later grant or deny
     * does not deliver the same request twice.
     */
    private var answered: Any? = null

    private fun permissions(grant: Boolean, names: List<String>) {
        val shadowApp = shadowOf(app)
        // The permission state changes first, so the results below reflect it.
        if (grant) shadowApp.grantPermissions(*names.toTypedArray()) else shadowApp.denyPermissions(*names.toTypedArray())
        val request = shadowOf(current).lastRequestedPermission
        // none unanswered: granted in the system settings, then back to the app
        if (request == null || request === answered) return stack.last().pause().resume().let {}
        answered = request
        // Each result comes from the current state, not from this action. After 'grant CAMERA', a
        // request for CAMERA and ACCESS_FINE_LOCATION reports CAMERA granted and the other denied
        // unless it was granted earlier.
        val results = request.requestedPermissions.map {
            if (app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) PackageManager.PERMISSION_GRANTED
            else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        // Delivered straight to the top activity with the request's own code.
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    private fun camera(image: File) {
        val shadowActivity = shadowOf(current)
        // Takes the next activity started for result; the run stops if there is none or it is not
        // an image capture.
        val request = shadowActivity.nextStartedActivityForResult ?: error("no camera request")
        check(request.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) { "not a camera request: ${request.intent}" }
        // The app supplies the output Uri. The image file's bytes are copied there before the
        // result is delivered, so the file is in place when the app reacts.
        val output = request.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { out -> image.inputStream().use { it.copyTo(out) } }
        // The result intent carries no data; the photo is reachable only through the Uri the app
        // passed.
        shadowActivity.receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }

    private fun fix(lat: Double, lon: Double) {
        // Provider name gps, and the time is the wall clock, so each fix is newer than the one
        // before.
        val location = Location("gps").apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        }
        // An explicit broadcast to the app's receiver, carrying the single fix as a
        // LocationResult, shaped like a Play services location update.
        val intent = Intent(app, LocationUpdatesBroadcastReceiver::class.java)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location)))
        app.sendBroadcast(intent)
    }

    /** A finger stroke across [view] (e.g. a signature pad). */
    private fun draw(view: View) {
        val t0 = android.os.SystemClock.uptimeMillis()
        // Points are fractions of the view's size: on a 300×100 view the first is at (60, 60) and
        // the last at (240, 40).
        val points = listOf(0.2f to 0.6f, 0.4f to 0.3f, 0.6f to 0.7f, 0.8f to 0.4f)
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Down, two moves, then up, 50 ms apart in event time; the down time stays t0 for the
            // whole gesture.
            val event = MotionEvent.obtain(t0, t0 + i * 50L, action, x * view.width, y * view.height, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun print() {
        println("== screen: ${current.javaClass.simpleName}  title: ${current.title}")
        for (dialog in ShadowDialog.getShownDialogs().filter(Dialog::isShowing)) {
            println("  [dialog] ${dialog.javaClass.simpleName}")
        }
        for (window in windows()) texts(window.decorView, "  ")
        // This is the latest toast of the whole run, so it may come from an earlier action.
        ShadowToast.getTextOfLatestToast()?.let { println("  [last toast] $it") }
        // Screenshots are taken after the text dump and numbered in window order: activity first,
        // then dialogs.
        for (window in windows()) println("  screenshot: ${screenshot(window)}")
    }

    private fun texts(view: View, indent: String) {
        // A hidden view stops the walk for its whole subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            // Views without an id, or with an id that has no resource entry, print without the
            // #name prefix; runCatching absorbs the failed lookup. A named view prints as #titulo
            // "Entrega".
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("$indent${id?.let { "#$it " } ?: ""}\"${view.text}\"")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), indent)
    }

    private fun screenshot(window: Window): File {
        val decor = window.decorView
        // At least 1×1, since a window not yet laid out has zero size and createBitmap rejects
        // zero dimensions.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        // The callback is empty; the idle below runs what the request posted to the main looper
        // before the bitmap is saved.
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        // Relative to the working directory; the counter keeps screenshots from overwriting each
        // other within a run.
        val file = File("target/screenshots/screen-${++shots}.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
