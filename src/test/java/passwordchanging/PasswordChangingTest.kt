/*
 * Builds the password change node with its builder and two helpers. A component provider hands out
 * AccountComponents over one shared accessor, and a news consumer collects what is sent on to
 * settings. Before the build, the backend account gets a current password and a codeword. SMS
 * sign-in tokens are then stored in the SSO token repository. Each step's screen node is built by
 * a routing function over the router and created by hand. The test drives that node's feature,
 * then waits for the router's top configuration or the collected news to change.
 */
package passwordchanging

import account.AccountComponent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.auth.model.PasswordNode
import app.bytes.ComponentFactoryProvider
import app.callbacks.CheckPasswordWish
import app.callbacks.IsIncorrectByThrowable
import app.callbacks.State
import app.callbacks.ZeroState
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
import app.model2.ItemState
import app.model2.ProfileSimplePayload
import app.news.NewsConsumer
import app.password.PasswordInteractor
import app.plugin.Plugin
import app.profile.VerificationNode
import app.rib.nodes.ScreenNode
import app.scope.Key
import app.timeout.ResendTimerDisposedWish
import app.timeout.SubmitCodewordWish
import auth.session.PasswordInput
import auth.session.RepeatPasswordInput
import auth.session.SubmitWish
import com.bumptech.glide.c_2
import k2.Customisations
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import rx.RxTrampolines
import server.AppSso
import server.BackendServer
import server.partnerProfile
import server.signInBySms

/**
 * The rules of the password change as DashboardChildRibProvider 5 builds it: wrong current
 * passwords are counted and the fifth starts the attempt timer; "forgot password" goes by the
 * codeword, whose reset token sets the new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PasswordChangingTest {

    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    private val phone = "79001250157"
    private val toSettings = ArrayList<Any>()
    private val context = BuildContext(c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() })
    private val accessor = ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key())
    private lateinit var router: PasswordChangingRouter
    private lateinit var interactor: PasswordChangingInteractor

    /**
     * The last configuration on the router's back stack, which is the step currently routed to.
     */
    private val top get() = router.routingSource.elements.last().configuration

    @Before
    fun start() {
        backend.start()
        // The backend state is changed under its own lock, before the sign-in.
        synchronized(backend.state) { backend.state.account(phone).apply { password = "Current12"; codeword = "Secret word" } }
        val tokens = AppSso(backend, GoogleApp.mobileApp.appComponent.context).sso.signInBySms(backend, phone, "device-1")
        accessor.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
        val components = object : ComponentFactoryProvider {
            // Every acquire returns a new AccountComponent over the same accessor, whatever the
            // owner is. The cast to T is unchecked.
            @Suppress("UNCHECKED_CAST")
            override fun <T> acquire(owner: Any): T = AccountComponent(accessor) as T
        }
        // (The steps' sheets are not shown here: the change's interactor alone follows their news.)
        val node = PasswordChangingBuilder(components, NewsConsumer { toSettings += it })
            .build(BuildParams(ProfileSimplePayload(partnerProfile.copy(phoneNumber = phone)), context))
        router = node.plugins.filterIsInstance<PasswordChangingRouter>().single()
        interactor = node.plugins.filterIsInstance<PasswordChangingInteractor>().single()
        // The interactor is attached with a lifecycle in the CREATED state. createUnsafe skips the
        // main-thread checks of LifecycleRegistry.
        interactor.attach(LifecycleRegistry.createUnsafe(node as LifecycleOwner).apply { currentState = Lifecycle.State.CREATED })
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * The function takes the build context and returns a screen node. onCreate is called by hand
     * because nothing else creates it here.
     */
    private fun built(function: (Any) -> Any): ScreenNode = (function(context) as ScreenNode).apply { onCreate() }

    @Test
    fun wrongCurrentPasswordsAreCountedAndTheFifthStartsTheAttemptTimer() {
        // SolvaVelFunction with index 0 builds the current-password check, and the feature of its
        // PasswordInteractor is the one driven.
        val check = built(SolvaVelFunction(router, 0)).plugins.filterIsInstance<PasswordInteractor>().single().feature
        val state = { check.state as State }

        // Four wrong passwords are counted and shown as incorrect, with no timeout yet.
        repeat(4) { check.accept(CheckPasswordWish("Wrong9999")) }
        waitFor { state().authByPasswordAttemptCounter == 4 }
        assertTrue(state().passwordState is IsIncorrectByThrowable)
        assertEquals(false, state().timeoutError)

        // The fifth: the SSO blocks the check; its end is kept and counted down.
        check.accept(CheckPasswordWish("Wrong9999"))
        waitFor { state().timeoutError }
        assertEquals(5, state().authByPasswordAttemptCounter)
        // The block's end is stored in the SSO account preferences and lies in the future.
        assertTrue(accessor.ssoService().accountSharedPreferences.authByPasswordBlockTimestamp > System.currentTimeMillis())
        // The router then shows MessageType on top.
        assertEquals(MessageType, top)
        check.dispose()
    }

    @Test
    fun aForgottenPasswordGoesByTheCodewordWhoseTokenSetsTheNewPassword() {
        // "Forgot password" on the current-password check: its feature tells the change.
        built(SolvaVelFunction(router, 0)).plugins.filterIsInstance<PasswordInteractor>().single().feature.accept(ZeroState.INSTANCE)
        // Accepting ZeroState moves the router to VerificationByCodeword.
        waitFor { top is VerificationByCodeword }

        // The current top configuration and index 0 build the codeword step.
        with(built(RouteFactoryFunction(router, top as AllPermissionsConfiguration, 0)).plugins.filterIsInstance<VerificationNode>().single().feature) {
            // This is the same codeword that start() stored on the account.
            accept(SubmitCodewordWish("Secret word"))
            accept(ResendTimerDisposedWish)
        }
        waitFor { top is SetNewPassword }

        // The SetNewPassword configuration with index 2 builds the new-password step.
        with(built(RouteFactoryFunction(router, top as AllPermissionsConfiguration, 2)).plugins.filterIsInstance<PasswordNode>().single().feature) {
            // The new password is typed and submitted, then repeated and submitted again.
            listOf(PasswordInput("Renewed34"), SubmitWish, RepeatPasswordInput("Renewed34"), SubmitWish).forEach { accept(it) }
        }
        waitFor { toSettings.isNotEmpty() }
        // The only item sent to settings is ItemState.instance.
        assertEquals(listOf<Any>(ItemState.instance), toSettings)
        // The server's account now holds the new password; it is read under the same lock.
        synchronized(backend.state) { assertEquals("Renewed34", backend.state.accountByPhone(phone)!!.password) }
    }
}
