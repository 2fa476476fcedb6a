package dashboard

import androidx.annotation.DrawableRes

/**
 * One card of the dashboard list, as DashboardStateMapper makes it from the registration state.
 * Only [type] is required: a warning card, for one, is drawn from its type alone. A card that is
 * not [clickable] is shown without reacting to taps (the notifications card with nothing unread).
 */
data class DashboardItem(
    val type: MessageType,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @DrawableRes val iconRes: Int? = null,
    val payload: Any? = null,
    val clickable: Boolean = true,
)
