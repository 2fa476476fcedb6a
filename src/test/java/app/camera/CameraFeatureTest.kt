/*
 * Checks the state change and the news that each camera action gives. Every test gets a fresh
 * feature with the torch off, and its news are gathered in order, so a test can compare the whole
 * sequence.
 */
package app.camera

import android.app.Application
import android.net.Uri
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The camera screen through the first commit's actor, reducer and news publisher joined
 * as its interactor joins them: the torch switches over and goes off when the camera is let go, a
 * taken photo is opened, and failures are told apart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraFeatureTest {

    /**
     * The arguments follow BaseFeature's order: initial state, no bootstrapper, IdentityAction
     * mapping wishes to actions, CameraReducer as the actor, CameraStateReducer as the reducer, no
     * post-processor and CameraEffectHandler as the news publisher.
     */
    private val feature = BaseFeature<CameraAction, CameraAction, CameraEffect, CameraState, CameraEffectResult>(
        CameraState(false, "Паспорт", "Страница с фото", false),
        null,
        IdentityAction,
        CameraReducer(),
        CameraStateReducer(),
        null,
        CameraEffectHandler(),
    )
    /**
     * The list subscribes while the feature is built, so no news item is missed. The assertions
     * read it right after accept, which expects news to arrive on the calling thread.
     */
    private val news = ArrayList<CameraEffectResult>().also { list ->
        Observable.wrap(feature.news).subscribe { list.add(it) }
    }

    @Test
    fun theTorchSwitchesOverWithoutNewsAndGoesOffWhenTheCameraIsLetGo() {
        feature.accept(ToggleTorchAction)
        assertTrue(feature.state.enableTorch)
        assertTrue(news.isEmpty())

        feature.accept(CameraReleaseAction)
        assertFalse(feature.state.enableTorch)
        assertEquals(listOf<Any>(TorchOffConfiguration), news)
    }

    @Test
    fun grantedPermissionsAndAStartedCameraBothLetTheCameraRun() {
        feature.accept(AllPermissionsAction)
        feature.accept(CameraInitSuccessAction)
        assertEquals(listOf<Any>(ToggleTorchConfiguration, ToggleTorchConfiguration), news)
        assertEquals("Паспорт", feature.state.docTitle)
    }

    @Test
    fun aTakenPhotoIsOpenedAndFailuresAreToldApart() {
        val photo = Uri.parse("content://media/external/images/media/7")
        feature.accept(ImageCapturedAction(photo))
        assertEquals(photo, (news.single() as ImageOpenEffect).uri)

        val cause = IllegalStateException("camera busy")
        feature.accept(CameraInitErrorAction(cause))
        assertSame(cause, (news[1] as CameraInitErrorConfiguration).cause)

        feature.accept(CameraErrorAction(RuntimeException("capture failed")))
        feature.accept(CameraBindErrorAction)
        feature.accept(CameraRetryAction)
        // drop(2) skips the photo and init-error news. Each of the three later actions adds one
        // item of its own kind, and none of them turns the torch on.
        assertEquals(listOf<Any>(CaptureErrorConfiguration, CameraReleaseConfiguration, CameraRetryConfiguration), news.drop(2))
        assertFalse(feature.state.enableTorch)
    }
}
