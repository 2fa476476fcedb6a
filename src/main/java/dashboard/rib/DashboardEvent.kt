package dashboard.rib

/**
 * Events of the dashboard screen (an opened document, a failure, the registration status) that
 * EventConsumer turns into the store's actions.
 */
internal abstract class DashboardEvent
