/*
 * Runs the notification rules feature with its real reducer, actor and bootstrapper, and records
 * the actor's analytics events in a list instead of sending them anywhere. A helper builds each
 * feature and only then fires the bootstrapper's signal, so the load wish reaches a feature that
 * already exists. The first test reads the rule list that the started state holds for each photo
 * source. The second test sends the two user wishes, then checks the tracked events and the
 * published news, both in the order the wishes were accepted.
 */
package notificationrules

import android.app.Application
import android.net.Uri
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.analytics2.DownloadPhotoEvent
import app.analytics2.ReshootPhotoEvent
import app.citizenship.Citizenship
import app.photoupload.PhotoFromCamera
import app.photoupload.PhotoFromGallery
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The photo confirm screen's feature as the first commit joins it, with its actor: a
 * camera photo is checked against four rules and a gallery photo against three, and retaking or
 * accepting the photo is tracked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoRulesFeatureTest {

    private val photo = Uri.parse("content://photos/2")
    /**
     * Holds every event the actor dispatches, in dispatch order, so the tests can check them by
     * index.
     */
    private val tracked = ArrayList<AnalyticsEvent>()
    private val analytics = object : AnalyticsSink {
        override fun dispatchEvent(event: AnalyticsEvent) {
            tracked.add(event)
        }
    }

    /**
     * The bootstrapper is built with false, so the rules are not given and the signal yields
     * LoadRules, as PhotoRulesTest shows. The signal is fired after the feature is built, so the
     * feature receives that wish.
     */
    private fun started(state: NotificationRulesState): NotificationRulesFeature {
        val bootstrapper = NotificationRulesBootstrapper(false)
        val feature = NotificationRulesFeature(state, NotificationRulesActor(analytics), bootstrapper)
        bootstrapper.emitSignal()
        return feature
    }

    @Test
    fun aCameraPhotoHasFourRulesAndAGalleryPhotoThree() {
        val camera = started(NotificationRulesState(PhotoFromCamera(false, photo, Citizenship.RUS, false), emptyList()))
        // A camera photo gets every RuleElement entry, compared in declaration order.
        assertEquals(RuleElement.entries.toList(), camera.state.ruleElements)

        val gallery = started(NotificationRulesState(PhotoFromGallery(false, photo, Citizenship.RUS, false), emptyList()))
        // A gallery photo gets only the first three entries, so the fourth is left out.
        assertEquals(listOf(RuleElement.RULE_ONE, RuleElement.RULE_TWO, RuleElement.RULE_THREE), gallery.state.ruleElements)
    }

    @Test
    fun retakingAndAcceptingAreTrackedAndAcceptingHandsOnThePhoto() {
        val feature = started(NotificationRulesState(PhotoFromGallery(true, photo, Citizenship.KGZ, true), emptyList()))
        val news = ArrayList<NotificationRulesNews>()
        // The subscription is made before any wish, so news[0] and news[1] line up with the two
        // accept calls.
        Observable.wrap(feature.news).subscribe { news.add(it) }

        feature.accept(ReshootPhoto)
        feature.accept(DownloadPhoto)
        // Reshoot is tracked first and download second, the same order as the accept calls.
        assertTrue(tracked[0] is ReshootPhotoEvent)
        assertTrue(tracked[1] is DownloadPhotoEvent)
        // Retaking publishes the shared no-op news object. Accepting publishes PhotoUriNews
        // carrying the Uri that the state's strategy was built with.
        assertEquals(NotificationRulesNoop, news[0])
        assertEquals(photo, (news[1] as PhotoUriNews).photoUri)
    }
}
