/*
 * Wires a FeatureStore built from ProfileStateReducer, ProfileReducer, ProfileEffectMapper and a
 * DocumentsLoader bootstrapper to a ProfileListView through a Binder: ProfileMenuMapper turns
 * state into view models and ProfileEventMapper turns row taps into wishes. The first test polls
 * until the RecyclerView holds five rows, then checks titles, badges and the news two taps
 * publish. The second test drives ProfileAdapter alone and binds one view holder twice to check
 * that a recycled row restores its subtitle and padding.
 */
package profile.menu

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mvicore.binder.Binder
import com.badoo.mvicore.binder.using
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.PanelC
import profile.PanelE
import profile.Payload
import profile.list.ProfileAdapter
import profile.list.ProfileItem
import profile.list.ProfileItemType
import profile2.ActionIdentity
import profile2.DocumentsLoader
import profile2.ProfileEffectMapper
import profile2.ProfileReducer
import profile2.ProfileStateReducer
import profile2.State
import profilelist.ProfileListView
import ru.selnotix.sol.R
import server.partnerProfile
import store.FeatureStore
import ui.host.ChatEventSource
import ui.laidOut

/**
 * The profile menu: the first commit's feature parts, menu mapper, event mapper and list view
 * joined as the profile node joins them. It shows the five sections; the settings row has a badge
 * while the profile asks to review the tax service permissions; a tapped row tells the profile
 * container which section to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileMenuTest {

    /**
     * Looked up anew on each call so the polling loop and the later reads see the current adapter
     * and children.
     */
    private fun rowsOf(view: ProfileListView): RecyclerView =
        view.view.findViewById<RecyclerView>(R.id.profileRecyclerView).laidOut()

    @Test
    fun theMenuShowsItsSectionsAndATapOpensOne() {
        // shouldReviewPermissions = true is what the badge assertion below expects to light only
        // the settings row.
        val payload = Payload(partnerProfile.copy(shouldReviewPermissions = true))
        // The elements start empty, so DocumentsLoader is given false; the five rows must
        // therefore come from the feature after it starts, not from the initial state.
        val initialState = State(emptyList(), payload.profile.shouldReviewPermissions)
        val feature = FeatureStore(
            initialState = initialState,
            bootstrapper = DocumentsLoader(initialState.elements.isNotEmpty()),
            reducer = ProfileStateReducer(),
            actor = ProfileReducer(),
            newsPublisher = ProfileEffectMapper(),
            wishToAction = ActionIdentity.Holder.IDENTITY
        )
        // Every news item in publishing order, kept nullable, for the tap assertion at the end.
        val news = ArrayList<Any?>()
        Observable.wrap(feature.news).subscribe { news.add(it) }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Views are inflated through this Theme_Blanc wrapper, and the expected titles are read
        // from it too, so both sides resolve the same strings.
        val context = ContextThemeWrapper(activity, R.style.Theme_Blanc)
        val host = FrameLayout(context)
        activity.setContentView(host)
        // The ChatEventSource only has to supply the host ViewGroup.
        val view = ProfileListView(object : ChatEventSource {
            override val view: ViewGroup = host
        })
        host.addView(view.view)
        // State flows feature to view and events flow view to feature; without the second binding
        // the taps below would publish no news.
        Binder().apply {
            bind((feature to view) using ProfileMenuMapper(context))
            bind((view to feature) using ProfileEventMapper())
        }

        // the list differ works off the main thread: wait for the loaded sections to be handed over
        val until = System.currentTimeMillis() + 5000
        // Polls for up to 5000 ms: each pass sleeps 20 ms, then idles the main looper so the
        // differ's posted result is applied; it stops once currentList has 5 items. If the
        // deadline passes, the title assertion fails on a shorter list.
        while ((rowsOf(view).adapter as ProfileAdapter).currentList.size < 5 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rows = rowsOf(view)
        // Titles are read by child position, so the order must match the expected list below.
        val titles = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.profileName).text.toString()
        }
        assertEquals(
            listOf(
                R.string.profile_title_requisites, R.string.profile_documents_title, R.string.profile_settings_title,
                R.string.profile_personal_docs_title, R.string.profile_service_terms_title
            ).map(context::getString),
            titles
        )
        val badges = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<View>(R.id.profileBadge).visibility == View.VISIBLE
        }
        // Only index 2, the settings row, shows the badge.
        assertEquals(listOf(false, false, true, false, false), badges)

        // Row 0 (requisites) must publish PanelC and row 2 (settings) PanelE; only the classes are
        // compared, not the contents.
        rows.getChildAt(0).performClick()
        rows.getChildAt(2).performClick()
        assertEquals(listOf(PanelC::class.java, PanelE::class.java), news.map { it!!.javaClass })
    }

    @Test
    fun aRowWithoutSubtitleRecycledForOneWithItShowsTheSubtitleAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.Theme_Blanc)
        // The click callback does nothing; this test checks binding only.
        val adapter = ProfileAdapter {}
        adapter.submitList(listOf(
            ProfileItem(ProfileItemType.DOCUMENTS, "Документы", "", R.drawable.ic_doc_stack_sm, false),
            ProfileItem(ProfileItemType.SETTINGS, "Настройки", "PIN-код", R.drawable.ic_settings_sm, false),
        ))
        // One holder bound first to the DOCUMENTS item with an empty subtitle, then to SETTINGS
        // with "PIN-код", mimics a row being recycled.
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        val title = row.itemView.findViewById<TextView>(R.id.profileName)
        // Padding taken before any bind is the baseline the rebound row must return to.
        val topPadding = title.paddingTop

        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)

        val subtitle = row.itemView.findViewById<TextView>(R.id.profileSubtitle)
        assertEquals(listOf(View.VISIBLE, "PIN-код"), listOf(subtitle.visibility, subtitle.text.toString()))
        // After the second bind the title's top padding is back at the baseline and its bottom
        // padding is 0.
        assertEquals(listOf(topPadding, 0), listOf(title.paddingTop, title.paddingBottom))
    }
}
