/*
 * One test builds a DashboardAdapter with a diff callback and a click sink, submits three items,
 * then creates and binds each row by hand as a RecyclerView would, with no RecyclerView attached.
 * The themed parent gives the rows their inflation context. The sink records which item each tap
 * hands on, so after the notifications row is tapped it still holds only the checks card.
 */
package dashboard

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R

/**
 * The dashboard's cards: each card kind gets its row, a tap on a card hands it on, and the
 * notifications card with nothing unread shows no badge and takes no tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardAdapterTest {

    @Test
    fun cardsAreDrawnByKindAndOnlyClickableOnesHandOnTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Rows are inflated into this parent, and the theme wrapper gives the layouts the app
        // theme's attributes.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.Theme_Blanc))
        val selected = ArrayList<Any>()
        val adapter = DashboardAdapter(DashboardItemDiff()) { selected.add(it) }
        val title = DashboardItem(MessageType.TITLE, title = "Сервисы")
        val checks = DashboardItem(MessageType.CHECKS, title = "Чеки", subtitle = "Все чеки", iconRes = R.drawable.ic_bill_sm)
        val notifications = DashboardItem(
            MessageType.NOTIFICATIONS, title = "Уведомления", subtitle = "Нет новых", clickable = false
        )
        // The first list of an empty adapter is taken at once, with no diff in the background.
        adapter.submitList(listOf(title, checks, notifications))

        // Creates the holder for the view type at this position and binds the item, so each
        // assertion reads a fully bound row.
        fun row(position: Int): RecyclerView.ViewHolder {
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            return holder
        }

        assertEquals("Сервисы", row(0).itemView.findViewById<TextView>(R.id.title).text.toString())

        val checksRow = row(1).itemView
        assertEquals("Чеки", checksRow.findViewById<TextView>(R.id.dashboardItemTitle).text.toString())
        assertEquals("Все чеки", checksRow.findViewById<TextView>(R.id.dashboardSubtitle).text.toString())
        // performClick returns true only when a click listener ran; here it hands the checks card
        // to the sink.
        assertTrue(checksRow.performClick())
        assertEquals(listOf<Any>(checks), selected)

        val notificationsRow = row(2).itemView
        assertEquals(View.GONE, notificationsRow.findViewById<View>(R.id.badge).visibility)
        // False means no listener ran for the card built with clickable = false, and the sink is
        // unchanged.
        assertFalse(notificationsRow.performClick())
        assertEquals(listOf<Any>(checks), selected)
    }
}
