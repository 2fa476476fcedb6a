/*
 * Each test signs a phone in at BackendServer and in the app's SSO store, then builds the settings
 * screen through ScreenHost with SettingsRibBuilder. The builder is wired to two channels. toRoot
 * records, in order, what the screen sends up. fromRoot is where the test pushes values down as if
 * the root sent them. Rows are found in the laid-out RecyclerView by exact title text. After each
 * click the main looper is idled, so work posted by the click runs before the assertions. Tests
 * that depend on loading wait for six rows before touching anything.
 */
package app.settings2

import account.BusinessActivityType
import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
import app.relay.ActionsRibNews
import app.scope.Key
import keystore.AndroidKeyStoreInJvm
import looper.waitFor
import app.sso.api.SsoApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.CompoundButton
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import profile.component.ProfileComponent
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.partnerProfile
import server.signInBySms
import server.signInSelfEmployed
import settingsscreen.ChangePasswordClicked
import settingsscreen.ChangePinClicked
import settingsscreen.EnableBiometricClicked
import settingsscreen.ExitClicked
import settingsscreen.PermissionsClicked
import settingsscreen.UnRegistrationClicked
import settingsscreen.UnbindClicked
import ui.ScreenHost
import ui.laidOut

/**
 * The settings screen as SettingsRibBuilder makes it for the settings root, against the
 * backend stand-in: the phone, password, PIN, permissions, unbinding and unregistration rows and the
 * app's version; each row and the exit button ask the root for their step; the permissions row says
 * what the tax service's check found; unbinding is not asked for while the profile is unregistering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class SettingsScreenTest {
    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    private val phone = "79123456855"
    /**
     * Holds every value the screen sends up, in order. Tests assert on the whole list, so a row
     * that sends twice or not at all fails.
     */
    private val toRoot = ArrayList<Any?>()
    /**
     * Pushing into this relay delivers values to the screen through the subscription made in
     * screen().
     */
    private val fromRoot = ActionsRibNews()

    /**
     * Runs after every test. It stops the backend and removes the key store that signedIn
     * installs.
     */
    @After
    fun stop() {
        backend.shutdown()
        AndroidKeyStoreInJvm.uninstall()
    }

    /** Signs [phone] in as self-employed at the backend and in the app's own session; its account is bound. */
    private fun signedIn(bound: Boolean = true) {
        // The key store goes in before any token is stored below, and stop removes it again.
        AndroidKeyStoreInJvm.install()
        val client = backend.signInSelfEmployed(phone, "device-55")
        // The account's flags are changed while holding backend.state's lock.
        synchronized(backend.state) {
            // The account is registered with permissions registered. Only permissionsBound varies,
            // which lets one test check the permissions row's unbound text.
            backend.state.accountByPhone(phone)!!.apply { status = "Registered"; permissionsRegistered = true; permissionsBound = bound }
        }
        // Tokens from an SMS sign-in are stored in the jwtRepository reached through a fresh Key,
        // so the app side holds this phone's session.
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-55")
        ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()).ssoService().jwtRepository
            .storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    private fun screen(): Activity {
        // The component is built on its own ScopedStoreAccessor with a fresh Key, over the same
        // app component that signedIn stored the tokens through.
        val component = ProfileComponent(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))
        // The profile handed to the screen carries the test phone and a Registered status. The
        // phone row shows this number with a leading plus.
        val profile = partnerProfile.copy(phoneNumber = phone, registrationStatus = BusinessActivityType.Registered)
        // The builder's output lambda appends to toRoot, and its input subscribes to fromRoot.
        // setup().get() returns the hosting activity.
        return ScreenHost.of(component) { components, context ->
            SettingsRibBuilder(components, { toRoot.add(it) }, { fromRoot.subscribe(it) })
                .build(BuildParams(ProfileHolder(profile), context))
        }.setup().get()
    }

    /**
     * laidOut() runs before childCount is read. childCount counts only the row views currently
     * attached, not the adapter's items.
     */
    private fun rows(activity: Activity): RecyclerView = activity.findViewById<RecyclerView>(R.id.settingRecycler)!!.laidOut()

    /** The row whose title is [title]. */
    private fun tap(activity: Activity, title: Int) {
        val list = rows(activity)
        // The title resource is resolved to text. single() throws when no row, or more than one
        // row, has exactly that title.
        val text = activity.getString(title)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.settingName).text.toString() == text }
            .performClick()
        // Runs the work the click posted to the main looper, so toRoot is up to date when the call
        // returns.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Uses the same title lookup as tap, but returns that row's subtitle view instead of clicking
     * it.
     */
    private fun subtitleOf(activity: Activity, title: Int): TextView {
        val list = rows(activity)
        val text = activity.getString(title)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.settingName).text.toString() == text }
            .findViewById(R.id.settingSubtitle)
    }

    @Test
    fun theScreenShowsItsRowsAndEachAsksTheRootForItsStep() {
        signedIn()
        val activity = screen()

        // The rows arrive asynchronously, so the test polls until all six are attached before
        // reading any of them.
        waitFor { rows(activity).childCount == 6 }
        val phoneRow = rows(activity).getChildAt(0)
        // The phone row's title is the phone number with a leading plus. Its subtitle is the phone
        // label.
        assertEquals("+$phone", phoneRow.findViewById<TextView>(R.id.settingName).text.toString())
        assertEquals(activity.getString(R.string.settings_row_phone), phoneRow.findViewById<TextView>(R.id.settingSubtitle).text.toString())
        // The version the manifest names, as the app sends it to the server.
        assertEquals("Версия 1.92.1", activity.findViewById<TextView>(R.id.appVersion).text.toString())

        // The phone row only informs.
        phoneRow.performClick()
        // The taps run in the same order as the expected list below. The phone row's click adds
        // nothing, so six clicks in total yield six values.
        tap(activity, R.string.settings_row_password)
        tap(activity, R.string.settings_row_pin)
        tap(activity, R.string.settings_row_permissions)
        tap(activity, R.string.settings_row_unbinding)
        tap(activity, R.string.settings_row_unregistration)
        activity.findViewById<TextView>(R.id.exitButton).performClick()
        ShadowLooper.idleMainLooper()

        // Exact list equality, so any extra, missing or reordered value fails.
        assertEquals(
            listOf(ChangePasswordClicked, ChangePinClicked, PermissionsClicked, UnbindClicked, UnRegistrationClicked, ExitClicked),
            toRoot,
        )
    }

    @Test
    fun thePermissionsRowSaysWhatTheTaxServiceCheckFound() {
        // The account is left unbound, so the tax service check has something to report under the
        // permissions row.
        signedIn(bound = false)
        val activity = screen()

        waitFor { rows(activity).childCount == 6 }
        // The check's result arrives after the rows, so the test waits until the subtitle is no
        // longer empty.
        waitFor { subtitleOf(activity, R.string.settings_row_permissions).text.isNotEmpty() }
        assertEquals(
            activity.getString(R.string.settings_permissions_not_bound),
            subtitleOf(activity, R.string.settings_row_permissions).text.toString(),
        )
        // The unbinding row has nothing to say under its title.
        assertFalse(subtitleOf(activity, R.string.settings_row_unbinding).isShown)
    }

    @Test
    fun unbindingIsNotAskedForWhileTheProfileIsUnregistering() {
        signedIn()
        val activity = screen()
        waitFor { rows(activity).childCount == 6 }

        // The root hands the screen the new registration status.
        fromRoot.accept(RegistrationStatusEvent(BusinessActivityType.Unregistering))
        // While the status is Unregistering, tapping the unbinding row sends nothing up.
        tap(activity, R.string.settings_row_unbinding)
        // firstOrNull is null only when nothing was sent.
        assertNull(toRoot.firstOrNull())

        // Once the status is back to Registered, the same tap sends exactly one UnbindClicked.
        fromRoot.accept(RegistrationStatusEvent(BusinessActivityType.Registered))
        tap(activity, R.string.settings_row_unbinding)
        assertEquals(listOf<Any>(UnbindClicked), toRoot)
    }

    @Test
    fun switchingBiometryOnWaitsForTheRootsEncryptedPin() {
        signedIn()
        val activity = screen()
        waitFor { rows(activity).childCount == 6 }
        // !! fails at once if the layout has no biometry switch.
        val switch = activity.findViewById<CompoundButton>(R.id.biometrySwitch)!!
        assertTrue(switch.isShown)
        assertFalse(switch.isChecked)

        // Turned on: the root is asked to confirm the PIN first; cancelled there, the switch goes back off.
        switch.performClick()
        // Turning the switch on only sends EnableBiometricClicked up. Nothing else is sent until
        // the root answers.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(EnableBiometricClicked), toRoot)
        // LoadEvent stands for the root cancelling the PIN confirmation, so the switch must end
        // unchecked.
        fromRoot.accept(LoadEvent)
        ShadowLooper.idleMainLooper()
        // The switch is reset asynchronously, so the test polls for it.
        waitFor { !switch.isChecked }

        // Confirmed there: the PIN encrypted by biometry is kept and the switch stays on.
        switch.performClick()
        // The payload is 32 bytes, each set from its own index.
        fromRoot.accept(EncryptedPinEvent(ByteArray(32) { it.toByte() }))
        ShadowLooper.idleMainLooper()
        waitFor { switch.isChecked }
        // Only the presence of the stored value is checked. Its content is not compared with the
        // bytes that were sent.
        val pinPreferences = activity.getSharedPreferences("USER_SECRET_DATA", android.content.Context.MODE_PRIVATE)
        assertTrue(pinPreferences.getString("KEY_ENCRYPTED_PIN_HASH", null) != null)
    }

    @Test
    fun aPasswordOrPinChangeTheRootFinishedIsToldInAPopup() {
        signedIn()
        val activity = screen()
        waitFor { rows(activity).childCount == 6 }

        // PdfPayload must open the password-changed popup and ViewEvent the PIN-changed popup.
        // Each popup is closed before the next pair, so getLatestDialog always returns the popup
        // just opened.
        for ((done, title) in listOf(PdfPayload to R.string.settings_password_change_popup_title, ViewEvent to R.string.settings_pin_change_popup_title)) {
            fromRoot.accept(done)
            ShadowLooper.idleMainLooper()
            // The cast fails if the latest dialog is not an AlertDialog.
            val popup = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(popup.isShowing)
            assertEquals(activity.getString(title), popup.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
            // The positive button has to close the popup; the next line checks that.
            popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(popup.isShowing)
        }
    }
}
