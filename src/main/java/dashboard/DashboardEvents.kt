package dashboard

import dashboard.rib.DashboardEvent

/** The dashboard is shown again (a push, or a signing just finished): its documents reload. */
internal object DashboardStarted : DashboardEvent()

/** A push asks the dashboard to open the insurance (VSK) product again. */
internal object RetryDashboard : DashboardEvent()

/** The notifications screen was closed: the dashboard reloads the unread count. */
internal object CloseEvent : DashboardEvent()

/** A text from a push ([intent]) the dashboard hands on to the chat. */
internal class IdEvent(val intent: String?) : DashboardEvent()

/** A count from the container (the unread notifications) at [position]. */
internal class PositionChanged(val position: Int) : DashboardEvent()
