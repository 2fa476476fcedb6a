/*
 * Drives SettingsActor, SettingsReducer and EffectToActionMapper together through run, which feeds
 * each effect to the reducer and then the mapper and keeps the reduced state in a field. Before
 * each test a self-employed user is signed in on the backend, and the actor is built over that
 * client's repository, a biometric service and a PIN manager. Tests change the backend account's
 * permission flags, or stop the backend, between runs to steer what the actor loads. Results are
 * read from the running state and the returned news list.
 */
package settings

import account.BusinessActivityType
import android.content.Context
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import app.download.BuildParams
import app.enums.Permission
import app.plugin.Plugin
import app.settings2.ProfileHolder
import cache.MemoryCache
import k2.Customisations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pin.PinAuthManager
import rib.build.ActivationMode
import rib.build.BuildContext
import rx.RxTrampolines
import server.BackendServer
import server.partnerProfile
import server.selfEmployedRepository
import server.signInSelfEmployed
import storage.PreferencesStorage

/**
 * The settings screen's rules: what SettingsActor answers each action with (against the
 * backend stand-in), how SettingsReducer changes the state and which news EffectToActionMapper
 * publishes.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenRulesTest {
    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    private val phone = "79123456755"
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The PIN manager below writes to these preferences, and the biometry test reads the stored
     * hash back from them.
     */
    private val pinPreferences = context.getSharedPreferences("PIN", Context.MODE_PRIVATE)
    private lateinit var actor: SettingsActor
    private val reducer = SettingsReducer()
    private val news = EffectToActionMapper()
    /**
     * The shared partner profile, moved to this test's phone and marked Registered.
     */
    private val profile = partnerProfile.copy(phoneNumber = phone, registrationStatus = BusinessActivityType.Registered)
    /**
     * The starting state claims all permissions and no review; each run replaces it with the
     * reduced state.
     */
    private var state = State(
        isLoading = true, profile = profile, isBiometryAvailable = false, isBiometryEnabled = false,
        permissionsState = PermissionsCheckResult.USER_HAS_ALL_PERMISSIONS, missingPermissions = emptyList(),
        elements = mutableListOf(), shouldReviewPermissions = false,
    )

    @Before
    fun start() {
        // The sign-in has to happen before the actor is built, since the actor's repository uses
        // this client's token.
        val client = backend.signInSelfEmployed(phone, "device-55")
        val cipherManager = CipherKeyManager()
        val biometry = BiometricAuthService(
            context, SharedPreferencesStore(context.getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE)), cipherManager,
        )
        // Minimal build context handed to BuildParams together with the profile.
        val buildContext = BuildContext(
            com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() },
        )
        actor = SettingsActor(
            BuildParams(ProfileHolder(profile), buildContext),
            biometry,
            PinAuthManager(cipherManager, PreferencesStorage(pinPreferences), biometry, MemoryCache()),
            client.selfEmployedRepository(),
        )
    }

    @After
    fun stop() = backend.shutdown()

    /** Runs [action] through the actor and reduces its effects; returns the news they publish. */
    private fun run(action: Payload): List<SettingsNews> =
        actor(state, action).toList().blockingGet().mapNotNull { effect ->
            effect as SearchIcons
            // Each effect is reduced first, so the mapper sees the state after that effect;
            // effects that publish nothing are dropped by mapNotNull.
            state = reducer(state, effect)
            news(action, effect, state)
        }

    @Test
    fun thePermissionsCheckNamesTheFirstStepTheUserLacks() {
        // The app is not yet registered with the tax service for this user.
        val account = backend.state.accountByPhone(phone)!!
        // With neither flag set, the first lacking step reported is registration.
        account.permissionsRegistered = false
        account.permissionsBound = false

        run(RefreshPermissions)
        assertEquals(PermissionsCheckResult.USER_IS_NOT_REGISTERED, state.permissionsState)
        assertTrue(state.shouldReviewPermissions)

        // Registered but not bound reports USER_IS_NOT_BOUNDED, and the missing permission list
        // stays empty.
        account.permissionsRegistered = true
        run(RefreshPermissions)
        assertEquals(PermissionsCheckResult.USER_IS_NOT_BOUNDED, state.permissionsState)
        // Only a check that gets as far as the permissions themselves names the missing ones.
        assertEquals(emptyList<Permission>(), state.missingPermissions)

        // With both flags set, the check publishes no news and clears shouldReviewPermissions.
        account.permissionsBound = true
        assertEquals(emptyList<SettingsNews>(), run(RefreshPermissions))
        assertEquals(PermissionsCheckResult.USER_HAS_ALL_PERMISSIONS, state.permissionsState)
        assertFalse(state.shouldReviewPermissions)
    }

    @Test
    fun aFailedPermissionsLoadIsNewsAndKeepsTheState() {
        val before = state
        // Stopping the backend makes the permissions request fail.
        backend.shutdown()

        // The failure comes out as AllPermissionsHandler news, and the state stays equal to the
        // state before the run.
        assertEquals(listOf(AllPermissionsHandler), run(RefreshPermissions))
        assertEquals(before, state)
    }

    @Test
    fun theEncryptedPinIsStoredAndSwitchesBiometryOn() {
        // A fixed 32-byte array holding the values 0 to 31.
        val encrypted = ByteArray(32) { it.toByte() }

        // Submitting it publishes BiometryEnabledStateHandler, turns the state's biometry flag on
        // and stores a hash under the PIN preferences key.
        assertEquals(listOf(BiometryEnabledStateHandler), run(EncryptedPinSubmitted(encrypted)))

        assertTrue(state.isBiometryEnabled)
        assertNotNull(pinPreferences.getString("KEY_ENCRYPTED_PIN_HASH", null))
    }

    @Test
    fun switchingBiometryOnAsksTheRootFirstAndChangesNothing() {
        // Asking to switch biometry on only publishes ViewEventHandler; the flag stays off.
        assertEquals(listOf(ViewEventHandler), run(BooleanBox(true)))
        assertFalse(state.isBiometryEnabled)
    }

    @Test
    fun theTimerIsQuietWhileTheProfileIsBeingUnregistered() {
        assertEquals(listOf(TimerEventHandler), run(AuthTimerState))

        // Once the registration status becomes Unregistering, the same timer action publishes
        // nothing.
        run(RegistrationStatusAction(BusinessActivityType.Unregistering))
        assertEquals(profile.copy(registrationStatus = BusinessActivityType.Unregistering), state.profile)
        assertEquals(emptyList<SettingsNews>(), run(AuthTimerState))
    }
}
