/*
 * Builds the PIN setup actor and reducer over a real PinAuthManager. The manager stores into the
 * PIN shared preferences and works with a biometric service. A helper feeds a PIN action through
 * the actor and applies its first effect to the state. The first entry moves the screen to the
 * repeat step. A matching repeat saves the PIN's MD5 hash and the secret; a mismatch shows the
 * error and saves nothing. The main thread scheduler is replaced by a trampoline, so the actor's
 * effects arrive on the test thread.
 */
package pin.setup

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import app.bytes.BytesParcel
import cache.MemoryCache
import hashing.md5Digest
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pin.PinAuthManager
import pin.PinHashTask
import pinsetup.SetPinStrategy
import storage.PreferencesStorage

/**
 * PIN setup as the screen's feature runs it: the actor's effects folded by the reducer, the PIN saved
 * through the app's pin service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinSetupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("PIN", Context.MODE_PRIVATE)
    private val biometry = BiometricAuthService(
        context, SharedPreferencesStore(context.getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE)), CipherKeyManager()
    )
    private val pinService = PinAuthManager(CipherKeyManager(), PreferencesStorage(prefs), biometry, MemoryCache())
    private val actor = PinSetupActor(pinService, biometry, AnalyticsTracker(context, null, null))
    private val reducer = PinSetupReducer()
    private val secret = "refresh-token-1".toByteArray()

    init {
        // Set in init, before any test runs, and reset after each one, because the
        // RxAndroidPlugins handler is global.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxAndroidPlugins.reset()

    /**
     * Takes only the actor's first effect, which must be a ConfirmEffect, and returns the reduced
     * state paired with it.
     */
    private fun enter(state: PinSetupState, pin: String): Pair<PinSetupState, Any> {
        val effect = actor(state, PinAction(pin)).blockingFirst() as ConfirmEffect
        return reducer(state, effect) to effect
    }

    /**
     * The setup starts on the new-PIN step with an empty pin, and the secret is wrapped in a
     * BytesParcel.
     */
    private val start = PinSetupState(SetPinStrategy, false, BytesParcel(secret), "", ConfirmKind.NEW_PIN, false)

    @Test
    fun repeatedPinIsSavedAndOpensTheSecret() {
        val (repeat, first) = enter(start, "1234")
        assertTrue(first is PinEntered)
        // The first PIN is kept and the screen asks for it again.
        assertEquals(ConfirmKind.RETRY_PIN, repeat.screenState)
        // Nothing is stored before the repeat.
        assertNull(pinService.pinServiceState.pinHash)

        val (_, saved) = enter(repeat, "1234")

        // The device offers biometry, so its setup comes next with the saved PIN's hash.
        assertArrayEquals("1234".md5Digest(), (saved as BiometricPinSetup).pinHash)
        // The service holds the MD5 digest of the PIN, not the PIN itself.
        assertArrayEquals("1234".md5Digest(), pinService.pinServiceState.pinHash)
        // The stored secret opens with the hash of the PIN, as PIN login reads it.
        assertArrayEquals(secret, PinHashTask(pinService, "1234".md5Digest(), 0).call())
    }

    @Test
    fun mismatchedRepeatShowsTheErrorAndSavesNothing() {
        val (repeat, _) = enter(start, "1234")

        val (after, effect) = enter(repeat, "4321")

        // A mismatch yields ConfirmNoop, sets the error flag and keeps the first PIN.
        assertSame(ConfirmNoop, effect)
        assertTrue(after.errorIsVisible)
        assertEquals("1234", after.pin)
        assertNull(pinService.pinServiceState.pinHash)
        // No secret was written to the PIN preferences.
        assertFalse(prefs.contains("KEY_SECRET_DATA"))
    }
}
