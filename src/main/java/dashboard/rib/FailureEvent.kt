package dashboard.rib

/**
 * EventConsumer turns this into an ErrorAction carrying the same cause for the store.
 */
internal class FailureEvent(val cause: Throwable) : DashboardEvent()
