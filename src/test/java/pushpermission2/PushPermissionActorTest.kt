package pushpermission2

import android.app.Application
import android.os.Looper
import io.reactivex.Observable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionRequester
import app.view.FocusState.instance as PushPermissionNews
import pushpermission.feature.PushPermissionState

/**
 * The push permission prompt: the first commit's actor, reducer and news publisher. Start asks
 * the system for POST_NOTIFICATIONS only; whatever comes of it (granted, refused, the request
 * failing) ends the prompt with the same news and leaves the state as it was. Request goes on
 * without asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushPermissionActorTest {
    private val asked = mutableListOf<Array<String>>()
    private val state = PushPermissionState()

    private fun requester(answer: Observable<Boolean>) = object : PermissionRequester {
        override fun request(permissions: Array<String>): Observable<Boolean> {
            asked.add(permissions)
            return answer
        }
    }

    /** The effects of [wish], delivered on the main looper. */
    private fun run(answer: Observable<Boolean>, wish: PushPermissionWish): List<PushPermissionEffect> {
        val effects = mutableListOf<PushPermissionEffect>()
        PushPermissionActor(requester(answer))(state, wish).subscribe { effects.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return effects
    }

    @Test
    fun startAsksForNotificationsAndEveryOutcomeEndsThePrompt() {
        val granted = run(Observable.just(true), PushPermissionStart)
        val refused = run(Observable.just(false), PushPermissionStart)
        val failed = run(Observable.error(IllegalStateException("no activity")), PushPermissionStart)

        assertEquals(3, asked.size)
        asked.forEach { assertArrayEquals(arrayOf("android.permission.POST_NOTIFICATIONS"), it) }
        assertEquals(listOf(PushPermissionGranted), granted)
        assertEquals(listOf(PushPermissionDenied), refused)
        assertEquals(listOf(PushPermissionDenied), failed)

        (granted + refused + failed).forEach {
            assertSame(PushPermissionNews, PushPermissionEffectHandler()(PushPermissionStart, it, state))
            assertSame(state, PushPermissionStateReducer()(state, it))
        }
    }

    @Test
    fun requestGoesOnWithoutAsking() {
        assertEquals(listOf(PushPermissionGranted), run(Observable.just(false), PushPermissionRequest))
        assertTrue(asked.isEmpty())
    }
}
