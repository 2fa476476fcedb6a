package registration2

import android.os.Parcelable
import android.view.View
import android.widget.EditText
import app.auth.store.SecurityStepsRequested
import app.rib.nodes.ScreenNode
import looper.waitFor
import org.robolectric.Robolectric
import ru.mirorio.app.RootActivity
import ru.selnotix.sol.R
import server.BackendServer

/**
 * Test helper: the app started and signed in by [phone] and the SMS code the [backend] sent, and
 * the registration asked for the security [steps]; returns once [firstField] of the first step's
 * screen shows.
 */
fun openSecuritySteps(backend: BackendServer, phone: String, steps: List<Parcelable>, firstField: Int): Pair<RootActivity, RegistrationRib2> {
    val (activity, registration) = signInBySms(backend, phone)
    waitFor { registration.backStack.active.configuration == SnackbarType }
    registration.featureNewsConsumer.accept(SecurityStepsRequested(steps, "u-1"))
    waitFor { activity.findViewById<View>(firstField)?.isShown == true }
    return activity to registration
}

/**
 * Test helper: on [activity] (the app started), signs in by [phone] and the SMS code the [backend]
 * sent, [beforeTheCode] run once the code's screen shows; returns once the code is tapped in.
 */
fun signInBySms(
    backend: BackendServer,
    phone: String,
    activity: RootActivity = Robolectric.buildActivity(RootActivity::class.java).setup().get(),
    beforeTheCode: () -> Unit = {},
): Pair<RootActivity, RegistrationRib2> {
    waitFor { activity.findViewById<View>(R.id.phoneEditText)?.isShown == true }
    activity.findViewById<EditText>(R.id.phoneEditText).setText(phone.drop(1))
    activity.findViewById<View>(R.id.nextEventButton).performClick()
    waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true }
    val registration = registrationOf(activity.rootNode)!!
    beforeTheCode()
    tapKeypad(activity.window.decorView, backend.lastSmsCode(phone)!!)
    return activity to registration
}

/** The first plugin of type [T] in the tree under [node]. */
fun <T> pluginOf(node: ScreenNode, type: Class<T>): T? =
    node.plugins.filterIsInstance(type).firstOrNull()
        ?: node.children.firstNotNullOfOrNull { pluginOf(it, type) }

/** The registration RIB in the tree under [node]. */
fun registrationOf(node: ScreenNode): RegistrationRib2? = pluginOf(node, RegistrationRib2::class.java)

/** Taps [digits] on the keypad (the SMS code's or the PIN's) under [screen]. */
fun tapKeypad(screen: View, digits: String) {
    for (digit in digits) screen.findViewById<View>(digitKeys[digit - '0']).performClick()
}

private val digitKeys = listOf(
    R.id.value0, R.id.value1, R.id.value2, R.id.value3, R.id.value4,
    R.id.value5, R.id.value6, R.id.value7, R.id.value8, R.id.value9,
)
