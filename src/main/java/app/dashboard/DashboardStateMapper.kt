/*
 * Builds the dashboard view model from registration state. Each entry in state.elements becomes at
 * most one DashboardItem, in list order. Banner and text items copy their own fields, and the
 * ConstantValue markers become fixed cards whose texts and icons come from resources. Some cards
 * depend on other flags or counters in the state and are dropped when those are false. The name,
 * the profile badge flag and the unread conversation count pass straight through to the result.
 */
package app.dashboard

import android.content.res.Resources
import app.event4.DashboardViewModel
import app.registration2.ConstantValue
import app.registration2.BannerItem as NavigationItem
import app.registration2.State as RegistrationState
import app.registration2.TextItem as TextContentItem
import com.bumptech.glide.b
import dashboard.DashboardItem
import dashboard.MessageType
import ru.selnotix.sol.R

/**
 * Resources is needed only to resolve strings and plurals for the fixed cards; banner and text
 * items use the state's own text.
 */
class DashboardStateMapper(
    private val resources: Resources
) : Function1<RegistrationState, DashboardViewModel> {
    override fun invoke(
        state: RegistrationState
    ): DashboardViewModel {
        val fullName = state.fio
        val shouldReviewPermissions = state.shouldReviewPermissions
        val items = ArrayList<DashboardItem>()

        // An element that matches no branch adds nothing, so the list can be shorter than
        // state.elements but never longer.
        state.elements.forEach { element ->
            when {
                // A banner becomes a LINK item, and its fields are copied one to one into the
                // DashboardItem arguments shown.
                element is NavigationItem ->
                    items.add(
                        DashboardItem(
                        type = MessageType.LINK,
                        title = element.title,
                        subtitle = element.subtitle,
                        description = element.link,
                        iconRes = element.badgeCount,
                        payload = element.iconLink
                    ))

                // A text element becomes a TITLE header with no subtitle and no icon.
                element is TextContentItem -> {
                    items.add(
                        DashboardItem(
                            type = MessageType.TITLE,
                            title = element.text,
                            subtitle = null,
                            iconRes = null
                        )
                    )
                }

                // The notifications card is always added, but it is clickable only when there are
                // unread notifications.
                element == ConstantValue.FOURTH -> {
                    val count = state.unreadNotificationCount
                    // With count 3, the plural resource is formatted with 3 as both quantity and
                    // argument. With count 0, a fixed subtitle is used instead of a zero plural.
                    val subtitle = if (count != 0) {
                        resources.getQuantityString(
                            R.plurals.dashboard_item_subtitle_notifications_unread,
                            count,
                            count
                        )
                    } else {
                        resources.getString(R.string.dashboard_item_subtitle_notifications)
                    }

                    items.add(DashboardItem(
                        type = MessageType.NOTIFICATIONS,
                        title = resources.getString(R.string.dashboard_item_title_notifications),
                        subtitle = subtitle,
                        iconRes = R.drawable.ic_bank_sm,
                        clickable = count != 0
                    ))
                }

                element == ConstantValue.SECOND -> {
                    items.add(DashboardItem(
                        type = MessageType.CHECKS,
                        title = resources.getString(R.string.dashboard_item_title_checks),
                        subtitle = resources.getString(R.string.dashboard_item_subtitle_checks),
                        iconRes = R.drawable.ic_bill_sm
                    ))
                }

                element == ConstantValue.SIXTH -> {
                    items.add(DashboardItem(
                        type = MessageType.TAXES,
                        title = resources.getString(R.string.dashboard_item_title_taxes),
                        subtitle = resources.getString(R.string.dashboard_item_subtitle_taxes),
                        iconRes = R.drawable.ic_percent_sm
                    ))
                }

                // The acts warning card appears only when the state reports unread documents;
                // return@forEach skips just this element and the loop goes on.
                element == ConstantValue.FIRST -> {
                    if (!state.hasUnreadDocuments) return@forEach

                    val count = b.t(state.documentsStateModel)
                    // A count of exactly 1 uses the separate singular title. Any other count, 0
                    // included, goes through the plural resource with the count as its format
                    // argument.
                    val title = if (count == 1) {
                        resources.getString(R.string.acts_single_warning_title)
                    } else {
                        resources.getQuantityString(
                            R.plurals.acts_multiple_warning_title, count, count
                        )
                    }

                    items.add(DashboardItem(
                        type = MessageType.ACTS_WARNING,
                        title = title,
                        subtitle = resources.getString(R.string.acts_warning_subtitle),
                        clickable = true
                    ))
                }

                // The FNS warning card carries only its type, and all its other fields take their
                // defaults.
                element == ConstantValue.THIRD -> {
                    items.add(DashboardItem(type = MessageType.FNS_WARNING))
                }

                // The agreement warning card is added only when canReviewDocuments is true, and it
                // is always clickable.
                element == ConstantValue.FIFTH -> {
                    if (!state.canReviewDocuments) return@forEach

                    items.add(DashboardItem(
                        type = MessageType.SELFEMPLOYED_AGREEMENT_WARNING,
                        title = resources.getString(R.string.selfemployed_agreement_warning_title),
                        subtitle = resources.getString(R.string.selfemployed_agreement_warning_subtitle),
                        clickable = true
                    ))
                }
            }
        }

        // The chat badge is shown for any nonzero unread conversation count, including negative
        // values, and the same count is passed on for display.
        return DashboardViewModel(
            fio = fullName,
            showProfileBadge = shouldReviewPermissions,
            dashboardList = items,
            chatCount = state.unreadConversationCount,
            showChatBadge = state.unreadConversationCount != 0
        )
    }
}
