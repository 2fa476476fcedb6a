package app.dashboard.notifications

/**
 * Back was pressed while the list was still loading: the host closes the notifications list.
 */
object DashboardHostNavigateBack : SettingsEvent()
