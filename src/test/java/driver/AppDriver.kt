package driver

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.biometric3.authenticatedWithThePromptsCipher
import app.camera2.CameraView
import app.chat.BridatecApp
import app.camera2.PhotoCaptureCallback
import app.ralreza.TAX_APP
import app.rib.nodes.ScreenNode
import app.ralreza.installTaxApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.concurrent.thread
import keystore.AndroidKeyStoreInJvm
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ru.mirorio.app.RootActivity
import ru.selnotix.sol.R
import server.BackendServer

/**
 * Starts the app as the host would and lets a person go on through it (run by name only; README says how):
 * the backend stand-in is served (the support chat's server too), the manifest's launcher activity is launched in the manifest's
 * Application on a phone-sized screen with a device key store, and the steps of the file named by the
 * system property `sol.script` are played, one a line:
 *
 *     tap <text>          tap the view or Compose node showing this text (or tap @<id name>, @<id name>#<n> for
 *                         the n-th view of that id); a disabled one ignores it
 *     type <text>         type into the focused field, a View's or a Compose text field (or type @<id name> <text>)
 *     clear @<id name>    delete the text of that field
 *     sms <phone>         type the last SMS code that the backend sent to this phone
 *     back                press back (on the dialog that shows, if one does; from another app's screen the app
 *                         started: back to the app; on the fingerprint prompt: cancel it)
 *     fingerprint         the person's finger on the sensor while the fingerprint prompt shows
 *     wait <ms>           let this much time pass
 *     restart             close the app's screen and launch it again, as from the launcher
 *     server <call> <args...>  the service's side: one of BackendServer's public calls, its arguments split
 *                         at spaces ("quoted" when they hold some), a list's or a map's items at commas (k=v)
 *     push <key=value>... a push from Firebase to the manifest's messaging service (gcm.n.title=..., data keys)
 *     pick <file>         answers the activity that the app started for a result (photo picker, file chooser)
 *                         with this file (a path from the script's folder), as the phone would; on the camera
 *                         screen, the camera device saves it as its shot (as CameraScreenTest plays it)
 *     # ...               a comment
 *
 * As the phone would, the host draws a frame every 16 ms of the app's time, completes the system downloads the app asks for (as the tests play them: the
 * system's download fails and the app fetches the file itself into the media store, the host printing its name) and installs the
 * tax-service app once the app opens its store page; a person allows the permissions the app asks for. After the start and after each step the screen is saved
 * as `target/screens/NN.png` (or under the folder named by `sol.screens`) and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AppDriver {

    private val backend = BackendServer()
    private val screens = File(System.getProperty("sol.screens") ?: "target/screens")
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The app's activities, newest last, each with the intent that started it. */
    private val activities = ArrayDeque<Pair<ActivityController<out Activity>, Intent>>()

    /** Another app's activity that the app started and that shows over it, until `back` or `pick`. */
    private var away: Intent? = null
    private var downloads = 0

    /** The script's folder, where a file it names is looked for. */
    private var folder: File? = null
    private var shot = 0

    /** The controls found unusable on the screens shown so far, and those of the last screen. */
    private val faults = mutableListOf<String>()
    private var unusableBefore = emptyList<String>()

    @Test
    fun drive() {
        val script = System.getProperty("sol.script")?.let { File(it).absoluteFile }
        folder = script?.parentFile
        play(script?.readLines() ?: emptyList())
    }

    /**
     * Starts the app and plays [steps]; it fails where a control that shows cannot be used on the phone (0 px,
     * or beyond the screen with nothing to scroll it in) or a tap's touch would land on another view.
     */
    fun play(steps: List<String>) {
        AndroidKeyStoreInJvm.install()
        // Frames come as the phone's clock goes (a frame each 16 ms), not ahead of it: an endless
        // animation (the chat's) would otherwise run frames for ever while the app starts a screen.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        // The stand-in serves the support chat too: the chat module starts again on its address.
        BridatecApp.init(app, app.getString(R.string.bridatec_inbox_id), backend.start())
        try {
            launch()
            show("start")
            for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                step(line)
                show(line)
            }
            settle(1000)
            found("the end")
            check(faults.isEmpty()) { "controls that cannot be used:\n" + faults.joinToString("\n") }
        } finally {
            backend.shutdown()
        }
    }

    private fun launch() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        start(intent.setClassName(app, info.name))
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities.lastOrNull()?.first?.pause()?.stop()
        activities.addLast(Robolectric.buildActivity(type, intent).setup() to intent)
        settle(300)
    }

    private fun step(line: String) {
        val command = line.substringBefore(' ')
        val argument = line.substringAfter(' ', "")
        when (command) {
            "tap" -> tap(find(argument) ?: error("nothing shows \"$argument\""))
            "type" -> type(argument)
            "clear" -> (find(argument)?.view as? EditText ?: error("no field \"$argument\"")).text.clear()
            "sms" -> enter(backend.lastSmsCode(argument) ?: error("no SMS was sent to $argument"))
            @Suppress("DEPRECATION")
            "back" -> if (away != null) comeBack(Activity.RESULT_CANCELED, null)
                else if (ShadowBiometricPrompt.getCurrentPrompt() != null) ShadowBiometricPrompt.cancelCurrentSession()
                else dialogs().lastOrNull()?.onBackPressed() ?: current().onBackPressed()
            "fingerprint" -> {
                authenticatedWithThePromptsCipher(current() as FragmentActivity)
                ShadowBiometricPrompt.reset()
            }
            "wait" -> settle(argument.toLong())
            "restart" -> {
                activities.forEach { it.first.get().finish() }
                activities.clear()
                launch()
            }
            "server" -> serve(words(argument))
            "push" -> push(words(argument))
            "pick" -> pick(File(argument).takeIf { it.isAbsolute } ?: File(folder, argument))
            else -> error("unknown step: $line")
        }
        settle(300)
    }

    /** The words of [text], split at spaces but for "quoted" ones. */
    private fun words(text: String): List<String> =
        Regex("\"([^\"]*)\"|\\S+").findAll(text).map { it.groups[1]?.value ?: it.value }.toList()

    /** Plays the service's side: calls BackendServer's public [words]`[0]` with the rest as its arguments. */
    private fun serve(words: List<String>) {
        val call = BackendServer::class.java.methods.first { it.name == words[0] && it.parameterCount == words.size - 1 }
        val arguments = call.parameterTypes.zip(words.drop(1)) { type, word ->
            when {
                word == "null" -> null
                List::class.java.isAssignableFrom(type) -> word.split(',')
                Map::class.java.isAssignableFrom(type) -> word.split(',').associate { it.substringBefore('=') to it.substringAfter('=') }
                else -> word
            }
        }
        call.invoke(backend, *arguments.toTypedArray())?.let { println("  -> $it") }
    }

    /** Hands the push of [pairs] (key=value) to the manifest's messaging service on a thread of its own, as Firebase does. */
    private fun push(pairs: List<String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(app.packageManager.queryIntentServices(intent, 0).first().serviceInfo.name) as Class<FirebaseMessagingService>
        val service = Robolectric.setupService(type)
        val message = RemoteMessage(Bundle().apply { pairs.forEach { putString(it.substringBefore('='), it.substringAfter('=')) } })
        thread { service.onMessageReceived(message) }.join()
    }

    /** The phone's answer with a copy of [named]: the picker or chooser the app is away in returns it. */
    private fun pick(named: File) {
        check(named.isFile) { "no file $named" }
        val file = named.copyTo(File(Files.createTempDirectory("picked").toFile(), named.name))
        (current() as? RootActivity)?.rootNode?.let(::camera)?.let { return PhotoCaptureCallback(it).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
        check(away != null) { "the app started no picker" }
        comeBack(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The camera screen's view under [node], if it shows. */
    private fun camera(node: ScreenNode): CameraView? = node.host as? CameraView ?: node.children.firstNotNullOfOrNull { camera(it) }

    /** Back from another app's activity, with its [result] when the app asked for one. */
    private fun comeBack(code: Int, result: Intent?) {
        runCatching { shadowOf(current()).receiveResult(away, code, result) }
        away = null
        activities.last().first.restart().resume()
    }

    /** Lets [millis] of the app's time pass, in small slices so that replies from the backend's threads land. */
    private fun settle(millis: Long) {
        var left = millis
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            left -= 50
            followStartedActivities()
            completeDownloads()
        } while (left > 0)
    }

    /**
     * Follows the activities the app starts: its own are started over the one that started them, and an
     * activity that finishes hands its result back; another app's is the one the app is [away] in.
     */
    private fun followStartedActivities() {
        while (activities.size > 1 && current().isFinishing) {
            val (done, intent) = activities.removeLast()
            runCatching { shadowOf(current()).receiveResult(intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
            done.pause().stop().destroy()
            activities.last().first.restart().resume()
        }
        val started = shadowOf(app).nextStartedActivity ?: return
        if (started.component?.packageName == app.packageName) return start(started)
        if (started.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return allow()
        println("  (the app opens ${started.action} ${started.dataString ?: started.component ?: ""})")
        if (started.data?.getQueryParameter("id") == TAX_APP) installTaxApp()
        if (away == null) activities.last().first.pause().stop()
        away = started
    }

    /** The person allows what the app asks for on the phone's permission dialog. */
    private fun allow() {
        val asked = shadowOf(current()).lastRequestedPermission
        println("  (the phone asks for ${asked.requestedPermissions.joinToString()}: allowed)")
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    }

    /** The system's downloads end as the tests play them: failed, so that the app fetches each file itself. */
    private fun completeDownloads() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        while (downloads < manager.requestCount) {
            val id = (downloads++).toLong()
            shadowOf(manager.getRequest(id)).status = DownloadManager.STATUS_FAILED
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    private fun current(): Activity = activities.last().first.get()

    /** The dialogs open over the activity (a bottom sheet, say), the newest last. */
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }

    /** The windows that show: the activity's, then its dialogs' (the newest, on top, last). */
    private fun windows(): List<View> = listOf(current().window.decorView) + dialogs().map { it.window!!.decorView }

    /** What shows in every window, the top window's first. */
    private fun shown(): List<Shown> = windows().reversed().flatMap { shown(it) }

    /** A view, or a Compose node that [view] draws, as a person sees it. */
    private class Shown(val view: View, val text: String?, val clickable: Boolean, val enabled: Boolean, val node: SemanticsNode? = null)

    private fun shown(root: View): List<Shown> = visible(root).flatMap { view ->
        listOf(Shown(view, textOf(view), view.isClickable, view.isEnabled)) +
            ((view as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode?.let { nodes(it, view) } ?: emptyList())
    }

    /** The Compose nodes under [node] that show within [view], merged as a person reads them. */
    private fun nodes(node: SemanticsNode, view: View): List<Shown> {
        val bounds = node.boundsInRoot
        if (bounds.width <= 0f || bounds.height <= 0f || bounds.top >= view.height || bounds.bottom <= 0f) return emptyList()
        val c = node.config
        val text = listOfNotNull(c.getOrNull(SemanticsProperties.Text)?.joinToString(" "), c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))
            .firstOrNull { it.isNotEmpty() }
        val shown = if (SemanticsActions.SetText in c) "[field] " + c.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() + text?.let { " ($it)" }.orEmpty() else text
        return listOf(Shown(view, shown, SemanticsActions.OnClick in c, SemanticsProperties.Disabled !in c, node)) + node.children.flatMap { nodes(it, view) }
    }

    private fun find(target: String): Shown? {
        val all = shown().sortedBy { it.node != null }
        if (target.startsWith("@")) {
            val id = current().resources.getIdentifier(target.drop(1).substringBefore('#'), "id", current().packageName)
            return all.filter { it.node == null && it.view.id == id }.getOrNull(target.substringAfter('#', "1").toInt() - 1)
        }
        return all.firstOrNull { it.text == target } ?: all.firstOrNull { it.text?.contains(target) == true }
    }

    /**
     * Clicks [shown]: a Compose node by a touch at its centre, a view or the clickable that holds it by its
     * click; a disabled one does nothing, as on a phone.
     */
    private fun tap(shown: Shown) {
        reach(shown)
        shown.node?.let { node ->
            val time = SystemClock.uptimeMillis()
            val centre = node.boundsInRoot.center
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                MotionEvent.obtain(time, time, action, centre.x, centre.y, 0).also { shown.view.dispatchTouchEvent(it) }.recycle()
            }
            return
        }
        var clickable: View? = shown.view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: shown.view).takeIf { it.isEnabled }?.performClick()
    }

    /**
     * Checks that a person's touch reaches [shown]: it has a size, lies on the screen (a list or scroll view
     * brings it in first, as a person scrolls to it) in the window on top, and no other view that takes touches
     * lies over its centre.
     */
    private fun reach(shown: Shown) {
        val view = shown.view
        val seen = Rect()
        if (shown.node == null && scrolls(view)) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        check(view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen)) { "${describe(view)} cannot be touched: it is 0 px or off the screen" }
        check(view.rootView === windows().last()) { "${describe(view)} lies under a dialog: a touch does not reach it" }
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        val point = shown.node?.boundsInRoot?.center?.let { PointF(origin[0] + it.x, origin[1] + it.y) } ?: PointF(seen.exactCenterX(), seen.exactCenterY())
        check(seen.contains(point.x.toInt(), point.y.toInt())) { "\"${shown.text}\" is off the screen" }
        val touched = touched(view.rootView, point.x, point.y, view)
        check(touched != null && (touched.within(view) || view.within(touched))) {
            "a touch on ${describe(view)} lands on ${touched?.let(::describe)}"
        }
    }

    /** The view that takes a touch at ([x], [y]) of [view], the topmost first: one that takes clicks, or [target]. */
    private fun touched(view: View, x: Float, y: Float, target: View): View? {
        if (!view.isShown || x < 0 || y < 0 || x >= view.width || y >= view.height) return null
        if (view is ViewGroup) for (child in (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.reversed()) {
            touched(child, x + view.scrollX - child.x, y + view.scrollY - child.y, target)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable || it === target }
    }

    private fun View.within(other: View) = generateSequence(this) { it.parent as? View }.any { it === other }

    /** Whether a list or scroll view holds [view], so that a person can bring it onto the screen. */
    private fun scrolls(view: View) = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView }

    /**
     * The controls that show but that a person could not use on this phone: a view that takes taps with no width
     * or height, or one that lies beyond the screen where no list or scroll view can bring it in.
     */
    private fun unusable(): List<String> = windows().flatMap { visible(it) }.filter { it.isClickable }.mapNotNull { view ->
        val seen = Rect()
        when {
            view.width == 0 || view.height == 0 -> "${describe(view)} is 0 px"
            !scrolls(view) && (!view.getGlobalVisibleRect(seen) || seen.width() < view.width || seen.height() < view.height) -> "${describe(view)} lies off the screen"
            else -> null
        }
    }

    /** Counts a control as unusable after [step] once it is so on two screens in a row: one that moves (a sheet coming up) settles. */
    private fun found(step: String) {
        val unusable = unusable()
        unusable.forEach { println("  !! $it") }
        unusable.filter { it in unusableBefore }.forEach { faults += "$step: $it" }
        unusableBefore = unusable
    }

    private fun describe(view: View): String {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return "${view.javaClass.simpleName}${idName(view)}${textOf(view)?.let { " \"$it\"" }.orEmpty()} at ${at[0]},${at[1]} (${view.width}x${view.height} px)"
    }

    /** Types into the field named, else the focused one (a Compose text field's focus first), else the first. */
    private fun type(argument: String) {
        val text = if (argument.startsWith("@")) argument.substringAfter(' ', "") else argument
        val fields = shown().mapNotNull { it.node }.filter { SemanticsActions.SetText in it.config }
        val focused = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        val field = if (argument.startsWith("@")) find(argument.substringBefore(' '))?.view else
            current().currentFocus.takeIf { focused == null } as? EditText ?: shown().map { it.view }.firstOrNull { it is EditText && fields.isEmpty() }
        if (field is EditText) return field.run { requestFocus(); this.text.append(text) }
        val node = focused ?: fields.firstOrNull() ?: error("no field to type into")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() + text))
    }

    /** Taps [code]'s digits on the screen's own keyboard where it shows one, else types it into the field. */
    private fun enter(code: String) {
        val keys = shown().filter { it.clickable }.associateBy { it.text }
        if (!code.all { keys.containsKey(it.toString()) }) return type(code)
        code.forEach { tap(keys.getValue(it.toString())) }
    }

    private fun show(step: String) {
        val window = windows().first()
        screens.mkdirs()
        val file = File(screens, "%02d.png".format(shot++))
        if (window.width > 0 && window.height > 0) {
            val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).let { canvas -> windows().forEach { it.draw(canvas) } }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("=== $step -> ${current().javaClass.simpleName}${away?.let { " (away: ${it.action})" } ?: ""}, ${file.path}")
        if (current().isFinishing) println("  (the app closes)")
        ShadowBiometricPrompt.getCurrentPrompt()?.let { println("  (the fingerprint prompt: ${it.title})") }
        windows().flatMap { shown(it) }.forEach { shown ->
            val mark = if (!shown.clickable) "" else if (shown.enabled) "[tap] " else "[off] "
            when {
                shown.view is EditText && shown.node == null ->
                    println("  [field${idName(shown.view)}] ${shown.view.text.ifEmpty { "(${shown.view.hint ?: ""})" }}")
                !shown.text.isNullOrBlank() -> println("  $mark${shown.text}")
                shown.clickable && shown.node == null && idName(shown.view).length > 2 -> println("  $mark${idName(shown.view).trim()}")
            }
        }
        found(step)
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else " @" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun textOf(view: View): String? =
        (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() } ?: view.contentDescription?.toString()

    private fun visible(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visible(group.getChildAt(it)) } } ?: emptyList())

    /** The phone's media store: the files the app saves (its downloads), kept in a folder. */
    class MediaFiles : ContentProvider() {
        private val folder = Files.createTempDirectory("media").toFile()
        private fun file(uri: Uri) = File(folder, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, folder.list()!!.size + 1L).also { file(it).createNewFile() }
                .also { values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)?.let { println("  (saved to the phone's downloads: $it)") } }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
