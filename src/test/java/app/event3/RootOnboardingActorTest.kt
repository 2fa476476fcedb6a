/*
 * Runs RootOnboardingActor against a local BackendServer reached through AppSso. The actor gets a
 * ProfileRepository, the self-employed repository, a ScreenController without a chat, and
 * analytics and push-permission stores kept in the Robolectric application's shared preferences.
 * Most tests call the actor through effects, which collects every effect that one wish emits for a
 * ProfileState2. Error carrying null has the actor load the profile from the server, while Error
 * carrying a profile resolves the route from that profile. The stores keep their values between
 * calls within a test, and the push-prompt test relies on that; the last test joins the actor into
 * a FeatureStore and reads its news.
 */
package app.event3

import account.BusinessActivityType
import account.EmploymentStatus
import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsDependencies
import app.callback.ScreenController
import app.citizenship.Citizenship
import app.enums.RefusalType
import app.push.PushPermissionStore
import app.selfemployed.ProfileRepository
import app.user.FnsRegistrationClarificationInfo
import app.user.UserProfile
import app.view.ButtonType
import app.view.ProfileUpdate
import io.reactivex.Observable
import documents.analytics.storage.DocumentsAnalyticsStorage
import io.reactivex.Completable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import server.partnerProfile
import server.selfEmployedRepository
import store.FeatureStore
import java.util.concurrent.TimeUnit

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootOnboardingActorTest {
    private val backend = BackendServer()
    private val context = RuntimeEnvironment.getApplication()
    private val app = AppSso(backend, context)
    private val selfEmployed = app.client.selfEmployedRepository()
    /**
     * Both stores write to the application's shared preferences, and the tests read them back to
     * see what the actor recorded.
     */
    private val analyticsPrefs = DocumentsAnalyticsStorage(context.getSharedPreferences("ANALYTICS", Context.MODE_PRIVATE))
    private val pushPrefs = PushPermissionStore(context.getSharedPreferences("PUSH", Context.MODE_PRIVATE))

    /** The support chat is not in this build: none is active and a session cannot be had. */
    private val noChat = object : ScreenController {
        override fun release() = Unit
        // Any session request fails with IllegalStateException, and isActive reports no chat.
        override fun getSession(str: String): Completable = Completable.error(IllegalStateException("no chat"))
        override fun isActive() = false
        override fun setListener(function1: (Int) -> Unit) = Unit
        override fun setName(str: String) = Unit
        override fun start() = Unit
        override fun stop() = Unit
    }

    /**
     * One actor serves all the calls in a test, so what it stores and what the server holds carry
     * from one effects call to the next.
     */
    private val actor = RootOnboardingActor(
        ProfileRepository(
            app.service, selfEmployed, context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE),
            Provider { "device-1" }, "h", app.dorsalin,
        ),
        selfEmployed,
        noChat,
        null,
        AnalyticsTracker(context, null, null),
        AnalyticsDependencies(analyticsPrefs, AnalyticsTracker(context, null, null)),
        pushPrefs,
    )

    init {
        // the actor hands its effects to the main thread; here they stay on the thread that made them
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        // Clearing the handler keeps the trampoline main thread from carrying over into other test
        // classes.
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    /**
     * toList().blockingGet() waits until the actor's stream completes, so a test sees every effect
     * in emitted order.
     */
    private fun effects(wish: Event, profile: UserProfile? = null): List<Any> =
        actor(ProfileState2(profile), wish).toList().blockingGet()

    /** A profile that went through the four steps and waits in the service at [stage]. */
    private fun inProcessing(stage: EmploymentStatus) = partnerProfile.copy(
        registrationStatus = BusinessActivityType.NotRegistered, onboardStatus = stage, hasDashboardAccess = false,
        bankAccountNumber = "40817810000000000001",
    )

    @Test
    fun newUserIsAskedForCitizenshipAfterTheLoading() {
        // A fresh number has no citizenship saved, so its loaded profile leads to the first step.
        app.signIn("79005550001")

        val effects = effects(Error(null))

        // the loading shows while the profile loads, goes when it came, then the first step with nothing chosen
        assertSame(Pause.INSTANCE, effects[0])
        assertTrue(effects[1] is Seek)
        assertEquals(null, (effects[2] as Focus).target)
    }

    @Test
    fun userWithoutPartnerCodeWaitsLonger() {
        app.signIn("79005550002")
        // The citizenship is saved straight through the API, without the actor, before the route
        // is resolved.
        app.client.createApi(SelfEmployedApi::class.java).saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()

        val waiting = effects(Error(null)).last() as CitizenshipDetailsEffect

        // total here holds the waiting screen's title resource, the one for registration without a
        // promo code.
        assertEquals(R.string.waiting_screen_title_registration_without_promocode, waiting.total)
        assertEquals(30L, waiting.timeoutMillis)
        assertEquals(ButtonType.CHAT, waiting.button!!.buttonType)
    }

    @Test
    fun rejectedPassportAsksForTheDocumentsAgainAndIsTrackedOnce() {
        app.signIn("79005550003")
        // The refusal reason, its comment list and "Retry" are passed to the server as they are.
        backend.refuseRegistration("79005550003", "PassportRejected", listOf("Фото паспорта нечитаемо"), "Retry")

        val refused = effects(Error(null)).last() as RefusedEffect
        // A second run over the same refusal; the stored refusal type afterwards is still
        // PassportRejected.
        effects(Error(null))

        assertEquals(RefusalType.PassportRejected, refused.refusedInfo.reasonCode)
        assertEquals(listOf("Фото паспорта нечитаемо"), refused.refusedInfo.comments)
        assertTrue(analyticsPrefs.isDocumentsRefusalAnalyticsEventTracked)
        assertEquals("PassportRejected", analyticsPrefs.documentsRefusalType)
    }

    @Test
    fun blockedUserGetsThePartnersRefusal() {
        app.signIn("79005550004")
        backend.refuseRegistration("79005550004", "Blocked", emptyList())

        // A Blocked refusal with no comments ends in Cancel rather than RefusedEffect.
        assertSame(Cancel.INSTANCE, effects(Error(null)).last())
    }

    @Test
    fun profileOfTheRouteIsResolvedWithoutLoading() {
        // Not registered and without dashboard access, so the profile stays in the onboarding;
        // every other field comes from partnerProfile.
        val stepped = partnerProfile.copy(hasDashboardAccess = false, registrationStatus = BusinessActivityType.NotRegistered)

        // address missing: the third step with the profile; then the bank data (the fourth)
        assertEquals(listOf(stepped.copy(isAddressProvided = false)),
            effects(Error(stepped.copy(isAddressProvided = false))).map { (it as ProfileState).profile })
        // With the address present, the next missing piece is the bank data, which comes as a
        // single Hover.
        assertTrue(effects(Error(stepped)).single() is Hover)
    }

    @Test
    fun pushPermissionIsAskedOnceBeforeTheProcessingScreens() {
        val processing = inProcessing(EmploymentStatus.InfoProcessing)

        // The order of these two calls matters: the first call for a processing profile only asks
        // for push permission, and the second, with the prompt now recorded, gives the waiting
        // screen.
        assertSame(Zoom.INSTANCE, effects(Error(processing)).single())
        val waiting = effects(Error(processing)).single() as CitizenshipDetailsEffect

        assertTrue(pushPrefs.pushPermissionWasRequested)
        assertEquals(R.string.waiting_screen_title_info_processing, waiting.total)
    }

    @Test
    fun clarificationComesBeforeThePushPrompt() {
        val clarifying = inProcessing(EmploymentStatus.InfoClarification)

        // A clarification profile gets one CitizenshipSelected for RUS, and the push prompt is not
        // asked, as the next check shows.
        val reupload = effects(Error(clarifying)).single() as CitizenshipSelected

        assertEquals(Citizenship.RUS, reupload.citizenship)
        assertFalse(pushPrefs.pushPermissionWasRequested)
    }

    @Test
    fun taxServiceClarificationShowsItsReason() {
        // With the prompt marked as asked, the processing path goes straight to the clarification
        // instead of the push prompt.
        pushPrefs.pushPermissionWasRequested = true
        val clarification = FnsRegistrationClarificationInfo("InnNotFound", null, null, null)
        val profile = inProcessing(EmploymentStatus.FnsRegistrationClarification)
            .copy(fnsRegistrationClarificationInfo = clarification)

        val refusal = effects(Error(profile)).single() as Select

        assertEquals(clarification, refusal.filter)
        assertEquals(null, refusal.source)
        // The clarification's code is also stored as the tax service refusal type for analytics.
        assertEquals("InnNotFound", analyticsPrefs.documentsFnsRefusalType)
    }

    @Test
    fun registeredUserLeavesTheOnboardingAfterAMoment() {
        // Timed around the call: the registered route's effect must take at least one second, that
        // is 1_000_000_000 ns.
        val started = System.nanoTime()

        val done = effects(Error(partnerProfile.copy(registrationStatus = BusinessActivityType.Registered))).single()

        assertEquals(partnerProfile.id, (done as ProfileUpdatedEffect).profile.id)
        assertTrue(System.nanoTime() - started >= 1_000_000_000L)
    }

    @Test
    fun permissionsNotYetGivenInTheTaxAppFailTheCheck() {
        app.signIn("79005550005")

        // For a new user Close emits Tap first, and the stream ends in FailureState with a
        // non-empty message.
        val effects = effects(Close.INSTANCE)

        assertSame(Tap.INSTANCE, effects.first())
        assertTrue((effects.last() as FailureState).cause.message!!.isNotEmpty())
    }

    @Test
    fun featureAsTheNodeJoinsItLeadsANewUserToTheFirstOfFourSteps() {
        app.signIn("79005550006")
        val bootstrapper = ProfileRefreshAction(false, ProfileUpdate(null))
        // The store is wired as the test name says the node does it: StateFilter as the reducer,
        // EffectFilter as the post-processor and ReducerFunction as the news publisher.
        val feature = FeatureStore(
            initialState = ProfileState2(null),
            bootstrapper = bootstrapper,
            wishToAction = OnboardingResultMapper.MAPPER_WISH,
            actor = actor,
            reducer = StateFilter(),
            postProcessor = EffectFilter(),
            newsPublisher = ReducerFunction(),
        )
        // replay() with connect() records the news from this point on, so the take(3) below also
        // gets items emitted before it subscribed.
        val news = Observable.wrap(feature.news).replay()
        news.connect()

        // The bootstrapper is started by hand only after the news is connected, so no command is
        // missed.
        bootstrapper.start()

        // the loading screen, its removal, then the citizenship as step 1 of 4
        val commands = news.take(3).timeout(10, TimeUnit.SECONDS).toList().blockingGet()
        assertSame(Play.INSTANCE, commands[0])
        assertSame(Save.INSTANCE, commands[1])
        val step = commands[2] as Move
        assertEquals(listOf(1, 4), listOf(step.x, step.y))
        // Disposing the store ends its subscriptions before the server shuts down.
        feature.dispose()
    }
}
