/*
 * Drives the notification rules parts one at a time, with no feature around them: the photo source
 * classes, the bootstrapper called as a function, the reducer and the news publisher. Each test
 * builds its own parts from one shared Uri. The camera and gallery strategies share the same
 * arguments and differ only in type. The bootstrapper test subscribes before it signals, the same
 * order the feature test keeps.
 */
package notificationrules

import android.app.Application
import android.net.Uri
import app.citizenship.Citizenship
import app.photoupload.PhotoFromCamera
import app.photoupload.PhotoFromGallery
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The photo confirm screen's rules check through the first commit's reducer, news
 * publisher and bootstrapper: the rules are loaded on start unless given, a rules update keeps the
 * photo, and accepting the photo publishes the photo's Uri.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoRulesTest {

    private val photo = Uri.parse("content://photos/1")
    private val camera = PhotoFromCamera(false, photo, Citizenship.KAZ, true)
    private val gallery = PhotoFromGallery(false, photo, Citizenship.KAZ, true)

    @Test
    fun aCameraPhotoIsCheckedAgainstAFourthRuleAndAGalleryPhotoIsNot() {
        // hasFourthRule is what separates the two sources: here it is true only for the camera.
        assertTrue(camera.hasFourthRule())
        assertFalse(gallery.hasFourthRule())
    }

    @Test
    fun theBootstrapperAsksForTheRulesOnceStartedUnlessTheyAreGiven() {
        // false means the rules are not given yet, so a load is wanted.
        val loading = NotificationRulesBootstrapper(false)
        val wishes = ArrayList<Any>()
        (loading() as Observable<*>).subscribe { wishes.add(it) }
        // Subscribing alone emits nothing. LoadRules comes only after emitSignal, and it comes
        // exactly once here.
        assertTrue(wishes.isEmpty())
        loading.emitSignal()
        assertEquals(listOf<Any>(LoadRules), wishes)

        // true means the rules are already given, so the signal emits nothing at all.
        val given = NotificationRulesBootstrapper(true)
        val none = ArrayList<Any>()
        (given() as Observable<*>).subscribe { none.add(it) }
        given.emitSignal()
        assertTrue(none.isEmpty())
    }

    @Test
    fun aRulesUpdateKeepsThePhotoAndRetakeOrAcceptKeepTheState() {
        val reducer = NotificationRulesReducer()
        val state = NotificationRulesState(camera, emptyList())

        // The elements are plain strings, and the reducer stores them without checking their type.
        val rules = arrayListOf<Any>("one", "two", "three", "four")
        val updated = reducer(state, RuleElementsEffect(rules))
        // assertSame: the reducer keeps the same strategy instance, not a copy of it.
        assertSame(camera, updated.strategy)
        assertEquals(rules, updated.ruleElements)

        // Both request effects return the very same state instance.
        assertSame(updated, reducer(updated, ReshootRequested))
        assertSame(updated, reducer(updated, DownloadRequested))
    }

    @Test
    fun acceptingPublishesThePhotoAndRetakingPublishesNoPhoto() {
        val publisher = NotificationRulesNewsPublisher()
        val state = NotificationRulesState(gallery, emptyList())

        // The publisher takes the wish, the effect and the state. DownloadPhoto takes the Uri from
        // the state's strategy.
        val accepted = publisher(DownloadPhoto, DownloadRequested, state)
        assertEquals(photo, (accepted as PhotoUriNews).photoUri)
        assertSame(NotificationRulesNoop, publisher(ReshootPhoto, ReshootRequested, state))
        // A rules load publishes null, which is not the same as the no-op news.
        assertNull(publisher(LoadRules, RuleElementsEffect(arrayListOf()), state))
    }
}
