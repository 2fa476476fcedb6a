package selfemployed.launcher

import android.app.Application
import android.content.pm.PackageInfo
import app.analytics.AnalyticsTracker
import app.context.RalreZaAppConnector
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppSso
import server.BackendServer
import server.selfEmployedRepository
import server.signInSelfEmployed

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfEmployedActorTest {
    private val backend = BackendServer()
    private val context = RuntimeEnvironment.getApplication()

    init {
        // the actor hands its effects to the main thread; here they stay on the thread that made them
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    private fun actorFor(repository: network.api.SelfEmployedRepository) =
        SelfEmployedActor(RalreZaAppConnector(context), repository, AnalyticsTracker(context, null, null))

    private fun effects(actor: SelfEmployedActor, action: SelfEmployedAction): List<Effect> =
        actor(SelfEmployedState(), action).toList().blockingGet()

    @Test
    fun statusFailsUntilTheTaxServiceGrantedThePermissions() {
        val app = AppSso(backend, context)
        app.signIn("79005560001")

        val effects = effects(actorFor(app.client.selfEmployedRepository()), RefreshAction(false))

        // the request's disposable first (so the step can cancel it), then the refusal
        assertTrue(effects.first() is DisposableEffect)
        assertTrue((effects.last() as ErrorEffect).cause.message!!.isNotEmpty())
    }

    @Test
    fun registeredUsersPermissionsAreApproved() {
        val client = backend.signInSelfEmployed("79005560002", "device-1")

        val effects = effects(actorFor(client.selfEmployedRepository()), ReloadAction(false))

        assertSame(NoopEffect, effects.last())
    }

    @Test
    fun taxAppIsLookedForOnTheDevice() {
        val actor = actorFor(AppSso(backend, context).client.selfEmployedRepository())

        // missing: reported on the first check, silent on the forced one
        assertEquals(listOf(NotInstalledEffect), effects(actor, InitAction))
        assertEquals(emptyList<Effect>(), effects(actor, ForceCheckAction))
        // opening the missing app does nothing, rather than failing
        assertEquals(emptyList<Effect>(), effects(actor, OpenAppAction))

        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.gnivts.selfemployed" })
        assertEquals(listOf(InstalledEffect), effects(actor, InitAction))
    }
}
