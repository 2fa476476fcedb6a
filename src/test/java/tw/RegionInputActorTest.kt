/*
 * The tests drive the region input's actor against a live backend server and check each result in
 * two ways: the effects the actor emits, and the region the server stores for that phone. The
 * relay and the reducer are then fed the actor's last effect, so that one test covers how a save
 * ends on screen. Every test signs in with its own phone and device, so no test sees another's
 * stored region.
 */
package tw

import android.app.Application
import banking.MunicipalityInfo
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * The region input saves the chosen region with the service by its OKTMO code,
 * telling the start and the end of the save; a region the service does not know fails the save and
 * nothing is kept; a second choice while one is being saved is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionInputActorTest {
    private val backend = BackendServer()

    @After
    fun stop() {
        // Wrapped so that an error during shutdown cannot fail the test or hide the assertion that
        // failed first.
        runCatching { backend.shutdown() }
    }

    /**
     * Runs one action through the actor and collects what it emits.
     */
    private fun effectsOf(actor: RegionInputActor, state: RegionInputState, action: RegionInputAction): List<RegionInputEffect> {
        val effects = mutableListOf<RegionInputEffect>()
        var done = false
        // An error ends the wait just as completion does and is not recorded, so the list holds
        // only the effects emitted before the stream ended.
        actor(state, action).subscribe({ effects.add(it) }, { done = true }, { done = true })
        waitFor { done }
        return effects
    }

    @Test
    fun aConfirmedRegionIsSavedAndTheInputCloses() {
        val actor = RegionInputActor(backend.signIn("79001250011", "device-30").selfEmployedRepository())

        val effects = effectsOf(actor, RegionInputState(), RegionInputAction.SetUserRegion(MunicipalityInfo("Москва", "45000000")))

        assertEquals(listOf(RegionInputEffect.SavingStarted, RegionInputEffect.RegionSaved), effects)
        assertEquals("45000000", backend.regionOktmo("79001250011"))
        val relay = RegionInputRelay()
        val action = RegionInputAction.SetUserRegion(MunicipalityInfo("Москва", "45000000"))
        // The relay turns the final RegionSaved effect into the Close event.
        assertEquals(RegionInputEvent.Close, relay(action, effects.last(), RegionInputState()))
    }

    @Test
    fun anUnknownRegionFailsTheSaveAndKeepsNothing() {
        val actor = RegionInputActor(backend.signIn("79001250012", "device-31").selfEmployedRepository())

        // A LoadedRegion action starts a save too; the server refuses this OKTMO code.
        val effects = effectsOf(actor, RegionInputState(), RegionInputAction.LoadedRegion(MunicipalityInfo("Атлантида", "00000000")))

        assertEquals(RegionInputEffect.SavingStarted, effects.first())
        // Only the type of the failure is checked, so whatever error it carries does not matter.
        assertTrue(effects.last() is RegionInputEffect.SavingFailed)
        // The reducer clears the saving flag on failure and leaves every other field at its
        // default.
        assertEquals(RegionInputState(isSaving = false), RegionInputReducer()(RegionInputState(isSaving = true), effects.last()))
        assertNull(backend.regionOktmo("79001250012"))
    }

    @Test
    fun aChoiceWhileARegionIsBeingSavedIsDropped() {
        val actor = RegionInputActor(backend.signIn("79001250013", "device-32").selfEmployedRepository())

        // The state already has a save running, so the actor emits nothing and never calls the
        // server.
        val effects = effectsOf(actor, RegionInputState(isSaving = true), RegionInputAction.SetUserRegion(MunicipalityInfo("Москва", "45000000")))

        assertTrue(effects.isEmpty())
        assertNull(backend.regionOktmo("79001250013"))
    }
}
