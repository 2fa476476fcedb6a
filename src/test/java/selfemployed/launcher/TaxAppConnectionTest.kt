/*
 * Checks the pieces of the tax-service app connection step one at a time, with no actor or backend
 * involved. Bootstrapper is subscribed to and then signalled to see which start action it releases
 * for a given status. ResultMapper is fed action and effect pairs to see the result each one
 * yields. StateReducer and the push permission effect handler and reducer are checked against
 * every effect they are given, comparing the returned objects by identity.
 */
package selfemployed.launcher

import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import app.view.FocusState.instance as PushPermissionNews
import pushpermission.feature.PushPermissionState
import pushpermission2.PushPermissionDenied
import pushpermission2.PushPermissionEffectHandler
import pushpermission2.PushPermissionError
import pushpermission2.PushPermissionGranted
import pushpermission2.PushPermissionStart
import pushpermission2.PushPermissionStateReducer

/**
 * The tax-service app connection step and the push permission prompt through
 * the first commit's bootstrapper, reducers and news mappers.
 */
class TaxAppConnectionTest {

    /**
     * The list holds only what the bootstrapper delivered synchronously by the time emitSignal
     * returns, so the subscription has to be made before the signal.
     */
    private fun startedWith(bootstrapper: Bootstrapper): List<Any> {
        val actions = ArrayList<Any>()
        (bootstrapper() as Observable<*>).subscribe { actions.add(it) }
        bootstrapper.emitSignal()
        return actions
    }

    @Test
    fun theInstallCheckRunsOnStartOnlyWhileTheAppIsNotKnownToBeInstalled() {
        // The default state's status gives one InitAction, while status true gives no action at
        // all.
        assertEquals(listOf<Any>(InitAction), startedWith(Bootstrapper(SelfEmployedState().status)))
        assertTrue(startedWith(Bootstrapper(SelfEmployedState(status = true).status)).isEmpty())
    }

    @Test
    fun aMissingAppAsksToInstallItAndAnInstalledOneGoesOn() {
        val mapper = ResultMapper()
        val state = SelfEmployedState()
        // Which result comes back depends on the effect, as these three pairs show, for example
        // NotInstalledEffect under InitAction gives LoadingResult.
        assertSame(LoadingResult, mapper(InitAction, NotInstalledEffect, state))
        assertSame(EmptyResult, mapper(ForceCheckAction, InstalledEffect, state))
        assertSame(CompletedResult, mapper(RefreshAction(false), NoopEffect, state))

        val cause = IllegalStateException("status")
        // Error and disposable results must carry the very same cause and disposable they were
        // made from, since assertSame checks identity.
        assertSame(cause, (mapper(ReloadAction(false), ErrorEffect(cause), state) as ErrorResult).cause)
        val disposable = Disposables.empty()
        assertSame(disposable, (mapper(RefreshAction(true), DisposableEffect(disposable), state) as DisposableResult).disposable)
    }

    @Test
    fun noEffectChangesTheConnectionState() {
        val state = SelfEmployedState(status = true)
        // The reducer must hand back the same state object, not an equal copy, for each of these
        // four effects.
        listOf(InstalledEffect, NotInstalledEffect, NoopEffect, ErrorEffect(RuntimeException())).forEach {
            assertSame(state, StateReducer()(state, it))
        }
    }

    @Test
    fun everyOutcomeOfThePushPermissionRequestEndsThePrompt() {
        val state = PushPermissionState()
        // Granted, denied and error all map to the one PushPermissionNews object and leave the
        // prompt's state object as it was.
        listOf(PushPermissionGranted, PushPermissionDenied, PushPermissionError).forEach {
            assertSame(PushPermissionNews, PushPermissionEffectHandler()(PushPermissionStart, it, state))
            assertSame(state, PushPermissionStateReducer()(state, it))
        }
    }
}
