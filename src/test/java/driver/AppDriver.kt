package driver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * Starts the app as the host would and lets a person go on through it (run by name only; README says how):
 * the backend stand-in is served, the manifest's launcher activity is launched in the manifest's
 * Application, and the steps of the file named by the system property `sol.script` are played, one a line:
 *
 *     tap <text>          tap the view showing this text (or tap @<id name>)
 *     type <text>         type into the focused field (or type @<id name> <text>)
 *     sms <phone>         type the last SMS code that the backend sent to this phone
 *     back                press back
 *     wait <ms>           let this much time pass
 *     restart             close the app's screen and launch it again, as from the launcher
 *     # ...               a comment
 *
 * After the start and after each step the screen is saved as `target/screens/NN.png` (or under the
 * folder named by `sol.screens`) and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDriver {

    private val backend = BackendServer()
    private val screens = File(System.getProperty("sol.screens") ?: "target/screens")
    private val activities = ArrayDeque<Activity>()
    private var shot = 0

    @Test
    fun drive() {
        backend.start()
        try {
            launch()
            show("start")
            val script = System.getProperty("sol.script")?.let { File(it).readLines() } ?: emptyList()
            for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                step(line)
                show(line)
            }
        } finally {
            backend.shutdown()
        }
    }

    private fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        start(intent.setClassName(context, info.name))
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities.addLast(Robolectric.buildActivity(type, intent).setup().get())
        settle(300)
    }

    private fun step(line: String) {
        val command = line.substringBefore(' ')
        val argument = line.substringAfter(' ', "")
        when (command) {
            "tap" -> click(find(argument) ?: error("nothing shows \"$argument\""))
            "type" -> type(argument)
            "sms" -> enter(backend.lastSmsCode(argument) ?: error("no SMS was sent to $argument"))
            "back" -> @Suppress("DEPRECATION") current().onBackPressed()
            "wait" -> settle(argument.toLong())
            "restart" -> {
                activities.forEach { it.finish() }
                activities.clear()
                launch()
            }
            else -> error("unknown step: $line")
        }
        settle(300)
    }

    /** Lets [millis] of the app's time pass, in small slices so that replies from the backend's threads land. */
    private fun settle(millis: Long) {
        var left = millis
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            left -= 50
            followStartedActivities()
        } while (left > 0)
    }

    private fun followStartedActivities() {
        while (activities.isNotEmpty() && activities.last().isFinishing) activities.removeLast()
        val started = activities.lastOrNull()?.let { shadowOf(it).nextStartedActivity } ?: return
        val component = started.component ?: return
        if (component.packageName == current().packageName) start(started)
    }

    private fun current(): Activity = activities.last()

    /** What shows on top: the dialog that is open over the activity (a bottom sheet, say), else the activity. */
    private fun root(): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: current().window.decorView

    private fun find(target: String): View? {
        val views = visible(root())
        if (target.startsWith("@")) {
            val id = current().resources.getIdentifier(target.drop(1), "id", current().packageName)
            return views.firstOrNull { it.id == id }
        }
        return views.firstOrNull { textOf(it) == target } ?: views.firstOrNull { textOf(it)?.contains(target) == true }
    }

    private fun click(view: View) {
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
    }

    private fun type(argument: String) {
        val field = if (argument.startsWith("@")) find(argument.substringBefore(' ')) else
            current().currentFocus as? EditText ?: visible(root()).firstOrNull { it is EditText }
        val text = if (argument.startsWith("@")) argument.substringAfter(' ', "") else argument
        (field as? EditText ?: error("no field to type into")).apply {
            requestFocus()
            this.text.append(text)
        }
    }

    /** Taps [code]'s digits on the screen's own keyboard where it shows one, else types it into the field. */
    private fun enter(code: String) {
        val keys = visible(root()).filter { it.isClickable }.associateBy { textOf(it) }
        if (!code.all { keys.containsKey(it.toString()) }) return type(code)
        code.forEach { keys.getValue(it.toString()).performClick() }
    }

    private fun show(step: String) {
        val root = root()
        screens.mkdirs()
        val file = File(screens, "%02d.png".format(shot++))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("=== $step -> ${current().javaClass.simpleName}, ${file.path}")
        visible(root).forEach { view ->
            val text = textOf(view)
            when {
                view is EditText -> println("  [field${idName(view)}] ${view.text.ifEmpty { "(${view.hint ?: ""})" }}")
                !text.isNullOrBlank() -> println("  ${if (view.isClickable) "[tap] " else ""}$text")
            }
        }
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else " @" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun textOf(view: View): String? =
        (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() } ?: view.contentDescription?.toString()

    private fun visible(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visible(group.getChildAt(it)) } } ?: emptyList())
}
