/*
 * Holds the data for one dashboard screen update; DashboardRibView.accept draws it.
 */
package app.event4

import dashboard.DashboardItem

class DashboardViewModel(
    val fio: String,
    val showProfileBadge: Boolean,
    val dashboardList: MutableList<DashboardItem>,
    val chatCount: Int,
    val showChatBadge: Boolean
)
