package app.onboarding.address

/**
 * What the manual address form reports: the typed address ([AddressTextChanged]) and the next
 * button ([SyncIdle]). Open for its Java events.
 */
abstract class BridatecUiEvent
