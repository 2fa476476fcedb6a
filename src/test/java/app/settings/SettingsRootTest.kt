package app.settings

import android.app.Application
import android.content.Context
import android.hardware.biometrics.BiometricManager
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import app.biometric3.authenticatedWithThePromptsCipher
import app.di3.ScopedStoreAccessor
import app.pinauth.PinCommand
import app.pinhash.PinAuthInteractor
import app.rib.nodes.ScreenNode
import app.settings2.EncryptedPinEvent
import command.BiometricAction
import hashing.md5Digest
import keystore.AndroidKeyStoreInJvm
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import pin.setup.PinAction
import pin.setup.SetupPinNode
import java.security.KeyStore
import javax.crypto.KeyGenerator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.bankaccount.routing.BankAccountRoot
import app.bankaccount.routing.ProfilePayload
import app.bankaccount.routing.ProfileRootNode
import app.bankaccount.routing.RegistrationStatusChanged
import app.payload.RibBuilder
import app.permissions.AllPermissionsConfiguration
import app.permissions.PermissionsList
import app.permissions.RootPermissionsInteractor
import app.settings2.RegistrationStatusEvent
import account.BusinessActivityType
import registration2.pluginOf
import app.bankaccount.routing.RootProfileBuilder
import app.bankaccount.routing.SettingsRoute
import app.bytes.ComponentFactoryProvider
import app.di3.EdoRibBuilder
import app.model.RootActivityHolder
import app.unbinding.dialog.UnbindingSuccessDialog
import app.download.BuildParams
import app.payload.PayloadA
import app.payload.PayloadB
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.routing.Routing
import app.scope.Key
import app.settings.rootsettings.RootSettingsState
import app.settings2.LoadEvent
import app.settings2.ViewEvent
import app.sso.api.SsoApi
import app.user.UserProfile
import app.util3.ConfirmationOutcome
import authbypin.PinCancelled
import authbypin.PinReset
import authbypin.PinSecretEntered
import com.bumptech.glide.c_2
import com.google.firebase.messaging.u_2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import k2.Customisations
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.mirorio.app.RootActivity
import ui.resolver.Resolver
import org.robolectric.annotation.Config
import pin.PinSetUp
import profile.component.ProfileComponent
import rib.RibFactoryWrapper
import rib.build.ActivationMode
import rib.build.BuildContext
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
import unregistration.ReasonsRequested
import unregistration.UnRegistrationClosed

/**
 * The settings root as the profile container's settings route opens it, against the
 * backend stand-in: it starts on the settings screen with the unregistration reasons loaded;
 * unregistering for a chosen reason leaves the regime at the backend, closes its steps and
 * tells the container; changing the PIN confirms the old PIN, then sets a new one over the
 * secret it unlocked; a cancelled or reset PIN check ends the flow; unbinding from the tax service
 * unbinds at the backend and shows its success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class SettingsRootTest {

    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    private val backend = BackendServer()
    private val phone = "79123456854"
    private val profile: UserProfile = partnerProfile.copy(phoneNumber = phone)
    private val toProfile = ArrayList<Any>()
    private val toScreen = ArrayList<Any>()
    private lateinit var root: SettingsRootRouter
    private lateinit var router: SettingsRouter
    private lateinit var context: BuildContext
    private lateinit var profileRoot: ProfileRootNode

    private val stack get() = root.backstack.elements.map { it.configuration }
    private val state get() = root.feature.state as RootSettingsState

    @After
    fun stop() {
        ShadowBiometricPrompt.reset()
        AndroidKeyStoreInJvm.uninstall()
        backend.shutdown()
    }

    /**
     * Signs [phone] in as self-employed and opens the settings route of the profile container; the
     * root's component holder keeps [activity], the one its children's dialogs run over; the
     * container is the one [profiles] gives (by default one over relays of the test's own).
     */
    private fun open(resolver: Resolver = Resolver.NONE, activity: RootActivity? = null, profiles: ((BuildContext) -> RootProfileBuilder)? = null) {
        val client = backend.signInSelfEmployed(phone, "device-54")
        synchronized(backend.state) { backend.state.accountByPhone(phone)!!.apply { status = "Registered"; permissionsBound = true } }
        val component = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-54")
        component.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
        val components = object : ComponentFactoryProvider {
            @Suppress("UNCHECKED_CAST")
            override fun <T> acquire(owner: Any): T = component as T
        }
        val settingsNews = ActionsRibNews.create()
        Observable.wrap(settingsNews).subscribe { toProfile += it!! }
        val holder = u_2().apply { d = GoogleApp.mobileApp.appComponent; a = activity }
        context = BuildContext(c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() }, resolver = resolver)
        val containerNode = (profiles?.invoke(context) ?: RootProfileBuilder(
            components, EdoRibBuilder(holder, ActionsRibNews.create(), ActionsRibNews.create()), ActionsRibNews.create(),
            ActionsRibNews.create(), ActionsRibNews.create(), settingsNews, ActionsRibNews.create(),
        )).build(BuildParams(ProfilePayload(profile, false), context))
        val container = containerNode.plugins.filterIsInstance<BankAccountRoot>().single()
        profileRoot = containerNode.plugins.filterIsInstance<ProfileRootNode>().single()

        val node = (container.createPlugin(Routing(SettingsRoute(profile, false))) as RibFactoryWrapper)
            .build(arrayListOf(context)).single()
        root = node.plugins.filterIsInstance<SettingsRootRouter>().single()
        router = node.plugins.filterIsInstance<SettingsRouter>().single()
        Observable.wrap(root.settingsActionsConsumer as ActionsRibNews).subscribe { toScreen += it!! }
        val lifecycle = LifecycleRegistry.createUnsafe(node as LifecycleOwner)
        lifecycle.currentState = Lifecycle.State.CREATED
        root.onAttach(lifecycle)
    }

    @Test
    fun theProfilesSettingsRouteOpensTheSettingsAndUnregistersForTheChosenReason() {
        open()
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        waitFor { state.unRegistrationReasonsListModel != null }

        // The unregistration row asks first; confirmed, the reasons the backend gives come up.
        root.settingsScreenNewsConsumer.accept(UnRegistrationClicked)
        assertEquals(ConfirmDialogParams, stack.last())
        root.unRegistrationNewsConsumer.accept(ReasonsRequested)
        val reasons = (stack.last() as UnRegistrationReasons).unRegistrationActionItems.actionItemList
        assertEquals(
            listOf("Отказываюсь от применения режима", "Перехожу на другой налоговый режим", "Другое"),
            reasons.map { it.title },
        )
        assertEquals(listOf(R.drawable.ic_dots_sm, R.drawable.ic_dots_sm, R.drawable.ic_dots_sm), reasons.map { it.iconRes })

        // A reason chosen: the backend takes it, the steps close and the container hears of it.
        root.unRegistrationReasonsNewsConsumer.accept(ConfirmationOutcome(reasons[1]))
        waitFor { toProfile.isNotEmpty() }
        assertEquals(listOf<Any>(PayloadA), toProfile)
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        synchronized(backend.state) {
            val account = backend.state.accountByPhone(phone)!!
            assertEquals("Unregistered", account.status)
            assertEquals("MoveToAnotherRegime", account.unregisterReason)
        }
    }

    @Test
    fun thePermissionsRowOpensThePermissionsRootWhichLoadsThemAllInPlace() {
        open()
        root.settingsScreenNewsConsumer.accept(PermissionsClicked)
        assertEquals(PermissionsUpdating(PermissionsList), stack.last())

        // The route's node is the permissions root: it loads the permissions at the backend, all bound.
        val permissions = routeBuilt(8).plugins.filterIsInstance<RootPermissionsInteractor>().single()
        waitFor { permissions.backstack.active.configuration == AllPermissionsConfiguration }
    }

    @Test
    fun theConfirmationClosedUnregistersNothing() {
        open()
        root.settingsScreenNewsConsumer.accept(UnRegistrationClicked)
        root.unRegistrationNewsConsumer.accept(UnRegistrationClosed)

        assertEquals(listOf<Any>(Settings2(profile)), stack)
        assertTrue(toProfile.isEmpty())
        synchronized(backend.state) { assertEquals("Registered", backend.state.accountByPhone(phone)!!.status) }
    }

    @Test
    fun aNewPinIsSetOverTheSecretTheOldPinUnlocked() {
        open()
        root.settingsScreenNewsConsumer.accept(ChangePinClicked)
        assertEquals(ConfirmByPin(R.string.title_confirm_changing_pin, R.string.subtitle_confirm_changing_pin), stack.last())
        assertTrue(state.isRequestProgress)

        // The old PIN unlocked the secret: the confirmation gives way to the new PIN's setup.
        val secret = byteArrayOf(5, 4)
        root.authByPinNewsConsumer.accept(PinSecretEntered(secret, byteArrayOf(1)))
        assertEquals(2, stack.size)
        assertArrayEquals(secret, (stack.last() as SetupNewPin).secretData.byteArray)

        // The new PIN set: back on the settings, which read themselves again.
        root.setupPinNewsConsumer.accept(PinSetUp)
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        assertFalse(state.isRequestProgress)
        assertEquals(listOf<Any>(ViewEvent), toScreen)
    }

    @Test
    fun aCancelledPinCheckTurnsBiometryBackOffAndAResetPinLeavesTheSettings() {
        open()
        root.settingsScreenNewsConsumer.accept(EnableBiometricClicked)
        assertTrue(state.isButtonEnabled)
        root.authByPinNewsConsumer.accept(PinCancelled)

        assertEquals(listOf<Any>(Settings2(profile)), stack)
        assertFalse(state.isButtonEnabled)
        assertEquals(listOf<Any>(LoadEvent), toScreen)

        root.authByPinNewsConsumer.accept(PinReset)
        root.settingsScreenNewsConsumer.accept(ExitClicked)
        assertEquals(listOf<Any>(PayloadB, PayloadB), toProfile)
    }

    @Test
    fun unbindingFromTheTaxServiceUnbindsAtTheBackendAndShowsItsSuccess() {
        open(RootActivityHolder(Robolectric.buildActivity(RootActivity::class.java).get()))
        root.settingsScreenNewsConsumer.accept(UnbindClicked)

        waitFor { synchronized(backend.state) { !backend.state.accountByPhone(phone)!!.permissionsBound } }
        waitFor { ShadowDialog.getLatestDialog() is UnbindingSuccessDialog }
        // The progress it showed meanwhile is gone.
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        assertTrue(toProfile.isEmpty())
    }

    @Test
    fun theProfilesRegistrationStatusReachesTheSettingsOverTheAppRootsRelays() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // The profile container as the app's root and dashboard providers make it.
        open(profiles = { context ->
            val dashboard = (pluginOf(activity.rootNode, app.root2.RootRouter::class.java)!!.dashboardRibProvider.get() as RibBuilder)
                .build(BuildParams(app.payload.ProfilePayload(profile), context))
            dashboard.plugins.filterIsInstance<app.dashboard2.RootRouter>().single().ribRootProfileBuilderProvider.get() as RootProfileBuilder
        })

        profileRoot.subProfileListener.accept(RegistrationStatusChanged(BusinessActivityType.Unregistering))

        assertEquals(BusinessActivityType.Unregistering, (toScreen.single() as RegistrationStatusEvent).registrationStatus)
    }

    @Test
    fun theOldPinOpensTheNewPinsSetupAndTheNewPinOpensTheSession() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).get()
        open(RootActivityHolder(activity), activity)
        val session = ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()).ssoService().jwtRepository
        val token = session.getRefreshToken()!!
        session.pinService.setPin("2468", token.toByteArray()).blockingFirst()
        root.settingsScreenNewsConsumer.accept(ChangePinClicked)

        // The old PIN, on the check the route opens, unlocks the session's secret ...
        routeBuilt(4).plugins.filterIsInstance<PinAuthInteractor>().single().feature.accept(PinCommand("2468"))
        waitFor { stack.last() is SetupNewPin }
        assertEquals(token, String((stack.last() as SetupNewPin).secretData.byteArray))

        // ... under which the new PIN, typed twice on its setup, is kept: it opens the session now.
        val setup = routeBuilt(6).plugins.filterIsInstance<SetupPinNode>().single()
        setup.feature.accept(PinAction("1357"))
        setup.feature.accept(PinAction("1357"))
        waitFor { stack.size == 1 }
        assertEquals(listOf<Any>(ViewEvent), toScreen)
        assertEquals(token, String(session.pinService.onStart2("1357".md5Digest()).blockingFirst()))
    }

    @Test
    fun biometryIsAllowedByThePromptThatEncryptsThePinHash() {
        val activity = biometryAsked()

        authenticatedWithThePromptsCipher(activity)

        // Back on the settings, which get the PIN hash as the biometric key encrypted it.
        waitFor { toScreen.isNotEmpty() }
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        val encrypted = (toScreen.single() as EncryptedPinEvent).encryptedPin
        val app = GoogleApp.mobileApp.appComponent
        val biometry = BiometricAuthService(
            app.context,
            SharedPreferencesStore(app.context.getSharedPreferences("USER_BIOMETRIC_DATA", Context.MODE_PRIVATE)),
            CipherKeyManager(),
        )
        val cipher = biometry.onStart(BiometricAction.DECRYPT).blockingFirst()
        assertArrayEquals("2468".md5Digest(), biometry.onStart2(cipher, BiometricAction.DECRYPT, encrypted).blockingFirst())
    }

    @Test
    fun aCancelledPromptLeavesBiometryOff() {
        biometryAsked()

        ShadowBiometricPrompt.cancelCurrentSession()

        waitFor { toScreen.isNotEmpty() }
        assertEquals(listOf<Any>(LoadEvent), toScreen)
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        assertFalse(state.isButtonEnabled)
    }

    /**
     * On a device with biometry, the biometry switch turned on and the PIN confirmed: the prompt
     * that encrypts the PIN hash is open over the activity.
     */
    private fun biometryAsked(): RootActivity {
        val app = GoogleApp.mobileApp.appComponent
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        AndroidKeyStoreInJvm.install()
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .setKeyEntry("VESTA_BIOMETRIC_AUTH_KEY", KeyGenerator.getInstance("AES").apply { init(256) }.generateKey(), null, null)
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        open(RootActivityHolder(activity), activity)
        root.settingsScreenNewsConsumer.accept(EnableBiometricClicked)
        root.authByPinNewsConsumer.accept(PinSecretEntered(byteArrayOf(7), "2468".md5Digest()))
        assertTrue(stack.last() is EncryptPinHashByBiometry)
        routeBuilt(2)
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        return activity
    }

    @Test
    fun theCurrentPasswordThenANewOneChangeItAndTheNewOneSignsInNextTime() {
        synchronized(backend.state) { backend.state.account(phone).password = "Current12" }
        open()
        root.settingsScreenNewsConsumer.accept(ChangePasswordClicked)
        assertEquals(ChangePassword(profile), stack.last())

        // The change opens on the current-password check; the right one leads to the new password.
        // (Its steps' sheets are not shown here: the change's interactor alone follows their news.)
        val changingNode = RoutingFunction(router, stack.last() as RoutingParams, 3)(context) as ScreenNode
        val changing = changingNode.plugins.filterIsInstance<passwordchanging.PasswordChangingRouter>().single()
        changingNode.plugins.filterIsInstance<passwordchanging.PasswordChangingInteractor>().single()
            .attach(LifecycleRegistry.createUnsafe(changingNode as LifecycleOwner).apply { currentState = Lifecycle.State.CREATED })
        val check = (passwordchanging.SolvaVelFunction(changing, 0)(context) as ScreenNode).apply { onCreate() }
        check.plugins.filterIsInstance<app.password.PasswordInteractor>().single().feature.accept(app.callbacks.CheckPasswordWish("Current12"))
        waitFor { changing.routingSource.elements.last().configuration is passwordchanging.CreateNewPassword }

        // The new password, typed and repeated, is set: the settings hear of it and close the change.
        val route = changing.routingSource.elements.last().configuration as passwordchanging.AllPermissionsConfiguration
        val newPassword = (passwordchanging.RouteFactoryFunction(changing, route, 4)(context) as ScreenNode).apply { onCreate() }
        with(newPassword.plugins.filterIsInstance<app.auth.model.PasswordNode>().single().feature) {
            listOf(auth.session.PasswordInput("Renewed34"), auth.session.SubmitWish, auth.session.RepeatPasswordInput("Renewed34"), auth.session.SubmitWish).forEach { accept(it) }
        }
        waitFor { stack.size == 1 }
        assertEquals(listOf<Any>(Settings2(profile)), stack)
        assertEquals(listOf<Any>(app.settings2.PdfPayload), toScreen)
        // Next time the new password signs in at the stand-in.
        server.AppSso(backend, GoogleApp.mobileApp.appComponent.context).apply { signIn(phone) }.service.checkPassword("Renewed34").blockingFirst()
    }

    /** The node that the settings router's routing function of [kind] builds for the top route, created. */
    private fun routeBuilt(kind: Int): ScreenNode =
        (RoutingFunction(router, stack.last() as RoutingParams, kind)(context) as ScreenNode).apply { onCreate() }
}
