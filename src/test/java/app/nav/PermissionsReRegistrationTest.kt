package app.nav

import android.app.Application
import android.os.Parcel
import app.enums.Permission
import app.mapper.PermissionsMapper
import banking.PermissionState
import app.permissions.StartProcessOfReRegistration
import fns.FnsServiceApi
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import server.BackendServer
import server.selfEmployedRepository
import server.signInSelfEmployed
import ru.mirorio.onboarding.ribs.repository.dto.PermissionResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.PermissionsListResponseDto
import org.junit.Rule
import rx.RxTrampolines

/**
 * Permissions re-registration, through the first commit's PermissionsStore, PermissionsActor and
 * Reducer over SelfEmployedRepository against the backend stand-in: after the tax service withdraws the
 * app's permissions, the list asks for a review; the approval check fails until the permissions are
 * updated, then passes, and the list no longer asks for a review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsReRegistrationTest {
    private val backend = BackendServer()


    @get:Rule
    val rx = RxTrampolines()

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun withdrawnPermissionsAreReviewedAndApprovedAgain() {
        val client = backend.signInSelfEmployed("79123456783", "device-4")
        client.createApi(FnsServiceApi::class.java).unbindPermissions().blockingAwait()
        val repository = client.selfEmployedRepository()
        val strategy = StartProcessOfReRegistration(
            R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns,
            R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
            false,
        )
        val store = PermissionsStore(State2(strategy, null), Reducer(), PermissionsActor(repository), PermissionsBootstrapper(true))
        val news = ArrayList<Any>()
        Observable.wrap(store.news).subscribe { news.add(it) }

        // Registered with the tax service but no longer bound: a review is asked for.
        store.accept(Forward.instance)
        assertEquals(true, store.state.shouldReviewPermissions)
        assertEquals(listOf(Dialog2.instance, ProgressResult), news)

        // Under the re-registration strategy, Up checks the approval, which the tax service refuses for now.
        news.clear()
        store.accept(Up.instance)
        assertEquals(Popup.instance, news[0])
        assertTrue(news[1] is ErrorResult)

        // The permissions are updated; the check passes and the list is complete again.
        repository.getServices().blockingSubscribe()
        news.clear()
        store.accept(Up.instance)
        assertEquals(listOf(Popup.instance, Sheet.instance), news)
        store.accept(Forward.instance)
        assertFalse(store.state.shouldReviewPermissions!!)
        assertEquals(Banner.instance, news.last())
    }

    /** A code the app does not know stays in the missing list as NONE, and the list survives a parcel. */
    @Test
    fun unknownMissingCodesStayAsNoneThroughAParcel() {
        val dto = PermissionResponseDto("Approved", true, true, false, listOf("TAX_PAYMENT", "NEW_KIND"))
        val mapped = PermissionsMapper()(PermissionsListResponseDto(dto))
        assertEquals(listOf(Permission.TAX_PAYMENT, Permission.NONE), mapped.missingPermissions)

        val parcel = Parcel.obtain()
        mapped.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = PermissionState.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertTrue(restored.ready && restored.complete && !restored.valid)
        assertEquals(mapped.missingPermissions, restored.missingPermissions)
    }
}
