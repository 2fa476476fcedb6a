package app.di3

import app.scope.Key
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.component.ProfileComponent
import ru.mirorio.business.GoogleApp

/**
 * The app's start: GoogleApp builds MobileApp, which builds the AppComponent; a component comes
 * through its scope once per key, reaches the SSO service through its ScopedStoreAccessor, and a
 * new one is built once the key has ended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class AppComponentGraphTest {

    @Test
    fun componentsComeThroughTheirScopesUntilTheKeyEnds() {
        val component = GoogleApp.mobileApp.appComponent
        val key = Key()
        val profile = component.getProfileScope().acquireWith(key) as ProfileComponent
        assertSame(profile, component.getProfileScope().acquireWith(key))
        // Nobody has signed in yet: the SSO service holds no token.
        assertNull(profile.dependency.getJwt())

        key.end()
        assertNotSame(profile, component.getProfileScope().acquireWith(Key()))
    }
}
