/*
 * Runs the codeword check screen in Robolectric against a local BackendServer, with the user
 * already signed in by SMS code. start seeds the account's password and codeword, signs in and
 * stores the tokens before any test builds the screen. Each test builds the screen with
 * checkScreen, types and taps with send, then waits for what the screen handed its parent in
 * reported. It finally reads the server's account back under the same lock that start used to seed
 * it.
 */
package app.profile

import account.AccountComponent
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
import app.model2.CodewordAuth
import app.model2.ProfileFlagPayload
import app.model2.StrategyPayload
import app.model2.TokenAuth
import app.news.NewsConsumer
import app.scope.Key
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import server.partnerProfile
import server.signInBySms
import ui.ScreenHost

/**
 * The codeword check of a signed-in user (the requisites and the password change build
 * app.profile.VerificationBuilder with a ProfileFlagPayload): a check-only strategy checks the
 * codeword at the SSO and tells the parent the codeword, without resetting the password; with the
 * exchange after the check it then resets the password by the codeword and tells the reset token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class CodewordCheckTest {

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own server and its
     * own reported list.
     */
    private val backend = BackendServer()
    /**
     * Everything the check hands to its parent through the NewsConsumer built in checkScreen; the
     * tests use single(), so a second item fails them.
     */
    private val reported = mutableListOf<Any>()

    @Before
    fun start() {
        backend.start()
        // Seeds the account under the state's monitor, as every later read of backend.state in the
        // tests does.
        synchronized(backend.state) {
            backend.state.account(PHONE).apply {
                password = "Current12"
                codeword = CODEWORD
            }
        }
        // The tokens from the SMS sign-in go into the scoped SSO service's JWT repository, so the
        // screen's requests are made as this signed-in user.
        val app = GoogleApp.mobileApp.appComponent
        val tokens = AppSso(backend, app.context).sso.signInBySms(backend, PHONE, "device-1")
        ScopedStoreAccessor(app, Key()).ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aCheckOnlyStrategyTellsTheCheckedCodewordAndKeepsThePassword() {
        // false selects the check-only strategy; the toolbar's title shows which one the builder
        // took (the requisites title here, the password title for true).
        val activity = checkScreen(exchangeAfterCheck = false)
        assertEquals(
            activity.getString(R.string.verification_by_codeword_requisites_title),
            activity.findViewById<Toolbar>(R.id.verificationByCodewordToolbar).title.toString(),
        )

        send(activity, CODEWORD)

        // Polls until a CodewordAuth arrives; single() then also proves that nothing else was
        // reported.
        waitFor { reported.any { it is CodewordAuth } }
        assertEquals(CODEWORD, (reported.single() as CodewordAuth).codeword)
        // The password seeded in start is still there: the check alone does not reset it.
        assertEquals("Current12", synchronized(backend.state) { backend.state.account(PHONE).password })
    }

    @Test
    fun anExchangeAfterTheCheckResetsThePasswordAndTellsTheToken() {
        val activity = checkScreen(exchangeAfterCheck = true)
        assertEquals(
            activity.getString(R.string.verification_by_codeword_password_title),
            activity.findViewById<Toolbar>(R.id.verificationByCodewordToolbar).title.toString(),
        )

        send(activity, CODEWORD)

        waitFor { reported.any { it is TokenAuth } }
        assertTrue((reported.single() as TokenAuth).token.isNotEmpty())
        // After the exchange the server's account has no password left, the reset having used the
        // codeword.
        assertEquals(null, synchronized(backend.state) { backend.state.account(PHONE).password })
    }

    @Test
    fun aWrongCodewordIsNotToldAndCountsAtTheServer() {
        val activity = checkScreen(exchangeAfterCheck = false)

        send(activity, "не то")

        // Waits until the reply has settled (loader hidden, next disabled) before asserting that
        // nothing was reported, so a late reply cannot slip past the check.
        waitFor { !activity.findViewById<View>(R.id.nextEventButton).isEnabled && !activity.findViewById<View>(R.id.loadingLayout).isShown }
        assertTrue(reported.isEmpty())
        // Exactly one failed attempt is counted for the single wrong codeword.
        assertEquals(1, synchronized(backend.state) { backend.state.account(PHONE).failedCodewords })
    }

    /**
     * Idling the main looper after typing runs the work that the text change posted, so the button
     * reflects the new text before the click; idling after the click runs what the click posted.
     */
    private fun send(activity: Activity, codeword: String) {
        activity.findViewById<EditText>(R.id.codewordEditText).setText(codeword)
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun checkScreen(exchangeAfterCheck: Boolean): Activity {
        val component = AccountComponent(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))
        // The profile is partnerProfile with this test's phone, a codeword and a hint, which is
        // what the verification builder reads.
        val profile = partnerProfile.copy(phoneNumber = PHONE, hasCodeword = true, codewordHint = "кот")
        // The Boolean in ProfileFlagPayload picks the strategy; every item the builder's
        // NewsConsumer receives lands in reported.
        return ScreenHost.of(component) { components, context ->
            VerificationBuilder(components, NewsConsumer { reported += it })
                .build(BuildParams(StrategyPayload(ProfileFlagPayload(profile, exchangeAfterCheck)), context))
        }.setup().get()
    }

    private companion object {
        /**
         * The same phone is seeded in start, signed in with and read back in the assertions;
         * CODEWORD matches the seeded codeword.
         */
        const val PHONE = "79001260061"
        const val CODEWORD = "Мурзик"
    }
}
