package app.pinauth

import android.app.Application
import android.content.Context
import app.pin.TitleStrategy
import biometric.auth.BiometricActor
import hashing.md5Digest
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppSso
import server.BackendServer

/**
 * PIN login over a session signed in at the backend stand-in: the PIN set after sign-in opens the
 * stored refresh token; a wrong PIN is refused and counted, a missing secret is not counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinLoginTest {
    private val backend = BackendServer()
    private val app = AppSso(backend, RuntimeEnvironment.getApplication())
    private val pinService = app.jwtRepository.pinService
    private val actor = BiometricActor(pinService)
    private val reducer = PinAuthReducer()
    private val start = PinAuthState(false, 0, TitleStrategy("Иван"), false)

    init {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    private fun login(state: PinAuthState, pin: String): Pair<PinAuthState, PinAuthAction> {
        val effect = actor(state, PinCommand(pin)).blockingFirst() as PinAuthAction
        return reducer(state, effect) to effect
    }

    private fun opens(pin: String) =
        pinService.onStart2(pin.md5Digest()).map { true }.onErrorReturnItem(false).blockingFirst()

    @Test
    fun rightPinOpensTheRefreshTokenAndWrongOnesAreCounted() {
        app.signIn("79001240001")
        val refreshToken = app.jwtRepository.getRefreshToken()!!
        // A wrong key passes CBC's padding check about once in 256 tries: store the secret again
        // (a new IV) until the two wrong PINs below are refused, so the test is the same each run.
        do pinService.setPin("2468", refreshToken.toByteArray()).blockingFirst()
        while (listOf("1111", "2222").any { opens(it) })

        val (once, wrong) = login(start, "1111")
        assertTrue((wrong as PinAuthError).generalSecurityError)
        val (twice, _) = login(once, "2222")
        assertEquals(2, twice.authByPinAttemptCounter)

        val (after, right) = login(twice, "2468")
        right as SecretWithPinHash
        assertEquals(refreshToken, String(right.secretData))
        assertArrayEquals("2468".md5Digest(), right.pinHash)
        assertTrue(after.isLoading)
        assertEquals(2, after.authByPinAttemptCounter)
    }

    @Test
    fun noStoredSecretIsNotAWrongAttempt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PIN", Context.MODE_PRIVATE).edit().clear().commit()

        val (after, effect) = login(start, "2468")

        assertTrue(effect is PinAuthError)
        assertEquals(0, after.authByPinAttemptCounter)
    }
}
