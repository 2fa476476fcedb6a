/*
 * Holds a citizenship Store, made by Store.create, for state, effect and action types.
 */
package wiring

import store.Store

class CitizenshipWiring : NotificationSender<CitizenshipNotification> {
    val citizenshipStore: Store<CitizenshipState, CitizenshipEffect, CitizenshipAction> = Store.create()
}
