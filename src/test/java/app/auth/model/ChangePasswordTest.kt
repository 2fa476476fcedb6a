package app.auth.model

import account.AccountComponent
import android.app.Activity
import android.view.View
import android.widget.EditText
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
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
import passwordoutput.PasswordSavedOutput
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import server.signInBySms
import ui.ScreenHost

/**
 * The new-password step of the password change in settings, as passwordchanging.RouteFactoryFunction
 * builds it for CreateNewPassword (RibPasswordBuilder, PasswordStateIdle and the current password the
 * user entered): the new password, typed and repeated, replaces the old one at the SSO server; a
 * wrong current password is refused there and counts as a failed attempt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ChangePasswordTest {

    private val backend = BackendServer()
    private val phone = "79001250057"
    private val reported = mutableListOf<Any>()

    @Before
    fun start() {
        backend.start()
        synchronized(backend.state) { backend.state.account(phone).password = "Current12" }
        val app = GoogleApp.mobileApp.appComponent
        val tokens = AppSso(backend, app.context).sso.signInBySms(backend, phone, "device-1")
        ScopedStoreAccessor(app, Key()).ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theRightCurrentPasswordThenANewOneChangesItAtTheServer() {
        val activity = changeScreen("Current12")

        enterNewPassword(activity, "Renewed34")

        waitFor { PasswordSavedOutput in reported }
        val account = synchronized(backend.state) { backend.state.accountByPhone(phone)!! }
        assertEquals("Renewed34", account.password)
        // A sign-in with the new password is accepted by the server.
        val later = AppSso(backend, activity).apply { signIn(phone) }
        later.service.checkPassword("Renewed34").blockingFirst()
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndCountsAsAnAttempt() {
        val activity = changeScreen("Wrong9999")

        enterNewPassword(activity, "Renewed34")

        waitFor { reported.any { it is FailedResult } }
        val account = synchronized(backend.state) { backend.state.accountByPhone(phone)!! }
        assertEquals("Current12", account.password)
        // Five wrong passwords in a row block the password for a while (SsoBackend).
        assertEquals(1, account.failedPasswords)
        assertTrue(activity.findViewById<View>(R.id.passwordMainEditText).isShown)
    }

    private fun changeScreen(currentPassword: String): Activity {
        val component = AccountComponent(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))
        return ScreenHost.of(component) { components, context ->
            RibPasswordBuilder(components, NewsConsumer { reported += it })
                .build(BuildParams(Payload(PasswordStateIdle, null, currentPassword), context))
        }.setup().get()
    }

    private fun enterNewPassword(activity: Activity, password: String) {
        activity.findViewById<EditText>(R.id.passwordMainEditText).setText(password)
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        ShadowLooper.idleMainLooper()
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        activity.findViewById<EditText>(R.id.passwordSecondaryEditText).setText(password)
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        ShadowLooper.idleMainLooper()
    }
}
