package dashboard.rib

import account.BusinessActivityType

/**
 * EventConsumer wraps this status in a RegistrationStatusAction for the store.
 */
internal class RegistrationStatusEvent(val registrationStatus: BusinessActivityType) : DashboardEvent()
