package dashboard.rib

/**
 * EventConsumer passes this id to the store as a DocumentSelectAction.
 */
internal class DocumentIdEvent(val documentId: String) : DashboardEvent()
