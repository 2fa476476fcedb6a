package dashboard.rib

import business.BusinessActivityType

/**
 * EventConsumer wraps this status in a RegistrationStatusAction for the store.
 */
internal class RegistrationStatusEvent(val registrationStatus: BusinessActivityType) : DashboardEvent()
