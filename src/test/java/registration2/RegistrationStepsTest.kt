/*
 * Drives a RegistrationActor wired to a local BackendServer through the sign-up actions and maps
 * the effects of each action to news with EffectToStateMapper. start runs the server, builds
 * AppSso on it, makes a ProfileRepository from that, and hands both to a new actor, so each test
 * starts with a fresh actor. Each test sends its actions in order through step. step always passes
 * a fresh UserState(null), so the tests rely on the actor or its repository to keep what earlier
 * actions set, such as the profile from ApplySmsConfirmation.
 */
package registration2

import androidx.test.core.app.ApplicationProvider
import app.auth.store.Action
import app.auth.model.FlagPayload
import app.auth.store.ApplySmsConfirmation
import app.auth.store.CompletePassword
import app.auth.store.CompleteSecuritySteps
import app.auth.store.EffectToStateMapper
import app.auth.store.PasswordRequested
import app.auth.store.Proceed
import app.auth.store.PromoCodeRequested
import app.auth.store.RegionRequested
import app.auth.store.RegistrationActor
import app.auth.store.RegistrationFailed
import app.auth.store.RegistrationNews
import app.auth.store.RegistrationSucceeded
import app.auth.store.SecurityStepsRequested
import app.auth.store.SelectRegion
import app.auth.store.SkipPromoCode
import app.auth.store.UserState
import app.parcel2.EmailEmpty
import app.parcel2.EmailStep
import app.parcel3.PdfPayload
import lantanor.CodewordEmpty
import app.selfemployed.ProfileRepository
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppSso
import server.BackendServer
import server.partnerProfile
import server.selfEmployedRepository

/**
 * The registration root's steps after the SMS code, through its actor and news publisher: which
 * screen each step done leads to. The security steps come last, each one the profile lacks, and
 * always the PIN of this device.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationStepsTest {

    /**
     * Started before each test and shut down after it; its lastSmsCode and service back the AppSso
     * built in start.
     */
    private val backend = BackendServer()
    /**
     * Takes the action, one effect and the state, and gives null for an effect that has no news;
     * step drops those nulls.
     */
    private val news = EffectToStateMapper()
    /**
     * lateinit because the actor needs the running server's service, which exists only once start
     * has run.
     */
    private lateinit var actor: RegistrationActor

    @Before
    fun start() {
        // The server must be running before AppSso is built on it.
        backend.start()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sso = AppSso(backend, context)
        // The device id comes from a Provider that always returns "device-1", so every request in
        // a test carries the same device.
        val profiles = ProfileRepository(
            sso.service, sso.client.selfEmployedRepository(),
            context.getSharedPreferences("REGISTRATION", 0), Provider { "device-1" }, "h", sso.dorsalin,
        )
        actor = RegistrationActor(sso.service, profiles)
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aNewUserIsAskedForThePromoCodeThenTheRegionThenTheSecurityStepsAndIsThenRegistered() {
        // Clears each profile flag that decides a step: no password, no e-mail, no partner code
        // and no region. This leads to the promo code, region and full security-step path instead
        // of the password screen.
        val newUser = partnerProfile.copy(
            hasPassword = false, email = "", isPartnerCodeProvided = false, isRegionProvided = false,
        )

        assertTrue(step(ApplySmsConfirmation(newUser)).single() is PromoCodeRequested)
        assertTrue(step(SkipPromoCode).single() is RegionRequested)
        // SelectRegion gives effects with no news, so the list is empty and Proceed is needed to
        // move on.
        assertTrue(step(SelectRegion).isEmpty())
        val steps = step(Proceed).single() as SecurityStepsRequested
        assertEquals("u-1", steps.idUser)
        // Four steps: a FlagPayload whose flag is false comes first, then the three shared steps.
        // The e-mail step is EmailEmpty because the e-mail is blank.
        assertEquals(4, steps.steps.size)
        assertTrue((steps.steps[0] as FlagPayload).flag.not())
        assertEquals(listOf(EmailEmpty, CodewordEmpty, PdfPayload), steps.steps.drop(1))
        // The registered profile reports isRegionProvided as true although newUser had it false,
        // so the region chosen earlier is reflected in it.
        val done = step(CompleteSecuritySteps).single() as RegistrationSucceeded

        assertEquals("u-1", done.profile.id)
        assertTrue(done.profile.isRegionProvided)
    }

    @Test
    fun aUserWithAPasswordEntersItSetsWhatTheProfileLacksAndIsSignedIn() {
        // partnerProfile has a password, so the SMS code leads to PasswordRequested with the same
        // profile instead of the promo code screen.
        assertEquals(partnerProfile, (step(ApplySmsConfirmation(partnerProfile)).single() as PasswordRequested).profile)
        // The unconfirmed e-mail is confirmed from where it stands; the codeword is set; the PIN.
        val steps = step(CompletePassword).single() as SecurityStepsRequested
        // Three steps and no leading FlagPayload, unlike the new user's four. The e-mail step
        // carries the profile's unconfirmed address.
        assertEquals(listOf(EmailStep("a@b.ru"), CodewordEmpty, PdfPayload), steps.steps)
        assertEquals(partnerProfile, (step(CompleteSecuritySteps).single() as RegistrationSucceeded).profile)
    }

    @Test
    fun aProfileWithEverythingSetIsOnlyAskedForThePin() {
        // With the e-mail confirmed and a codeword set, only the PdfPayload step is left.
        val complete = partnerProfile.copy(emailConfirmed = true, hasCodeword = true)
        step(ApplySmsConfirmation(complete))
        assertEquals(listOf(PdfPayload), (step(CompletePassword).single() as SecurityStepsRequested).steps)
    }

    @Test
    fun aStepDoneBeforeTheSmsCodeFails() {
        // Proceed comes before any ApplySmsConfirmation on the fresh actor from start, so the
        // actor has no profile yet.
        assertTrue(step(Proceed).single() is RegistrationFailed)
    }

    /** What the registration shows after [action]: the news of each effect the actor gives. */
    private fun step(action: Action): List<RegistrationNews> {
        val state = UserState(null)
        // blockingGet on toList waits until the actor's stream completes, so an action whose
        // stream never ends would hang here. The same state object goes to both the actor and the
        // mapper.
        return actor(state, action).toList().blockingGet().mapNotNull { news(action, it, state) }
    }
}
