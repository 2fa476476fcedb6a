/*
 * Builds a ProfileStore from a ProfilePayload and its ProfileBootstrapper, collects the store's
 * news, then fires the bootstrapper's signal so each test sees what the start publishes for a push
 * or a menu opening. A third test writes the payload and a RequisitesRoute to a Parcel, reads them
 * back through their CREATORs and compares by equality.
 */
package profile.flow

import account.BusinessActivityType
import android.app.Application
import app.bankaccount.routing.ProfilePayload
import app.bankaccount.routing.RequisitesRoute
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.partnerProfile
import parcels.roundTrip

/**
 * The profile container's own feature (first commit's ProfileStore) and the payload it starts
 * from: a profile opened from a push tells the container, once started, to go on to settings;
 * one opened from the menu says nothing. The payload and routes survive the back stack's parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileStoreTest {

    /**
     * One fixed instance, so assertSame below proves the store keeps this very object rather than
     * an equal copy.
     */
    private val profile = partnerProfile.copy(
        emailConfirmed = true, hasCodeword = true, registrationStatus = BusinessActivityType.Registered,
        isPartnerCodeProvided = false, partnerId = "", isRegisteredIndependently = true,
        bankAccountNumber = "40817810099910004312", usesPassportInsteadOfId = false
    )

    /**
     * The news subscription is made before emitSignal so anything published at start lands in the
     * returned list.
     */
    private fun started(openedFromPush: Boolean): Pair<ProfileStore, List<FlowEvent>> {
        val payload = ProfilePayload(profile, isOpeningFromPush = openedFromPush)
        val bootstrapper = ProfileBootstrapper(payload)
        val store = ProfileStore(ProfileState(payload.profile), bootstrapper)
        val news = ArrayList<FlowEvent>()
        // Each item is cast to FlowEvent, so news of any other type fails inside the subscriber
        // instead of reaching the list.
        Observable.wrap(store.news).subscribe { news.add(it as FlowEvent) }
        bootstrapper.emitSignal()
        return store to news
    }

    @Test
    fun openedFromPushPublishesOneNewsOnStartAndKeepsTheProfile() {
        val (store, news) = started(openedFromPush = true)

        // Exactly one ProfileNews: neither none nor a repeat.
        assertEquals(listOf<FlowEvent>(ProfileNews), news)
        assertSame(profile, store.state.profile)
    }

    @Test
    fun openedFromTheMenuPublishesNothing() {
        val (_, news) = started(openedFromPush = false)

        assertTrue(news.isEmpty())
    }

    @Test
    fun payloadAndRequisitesRouteReadBackFromTheBackStacksParcel() {
        val payload = ProfilePayload(profile, isOpeningFromPush = true)
        val route = RequisitesRoute(profile)

        // roundTrip takes a writer and a reader; passing assertEquals needs the types' equals to
        // compare what was read back field by field.
        assertEquals(payload, roundTrip({ payload.writeToParcel(it, 0) }, { ProfilePayload.CREATOR.createFromParcel(it) }))
        assertEquals(route, roundTrip({ route.writeToParcel(it, 0) }, { RequisitesRoute.CREATOR.createFromParcel(it) }))
    }
}
