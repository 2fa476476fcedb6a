/*
 * Holds the running load's disposable, which StateReducer stores in Loading.
 */
package app.event2

internal class SubscriptionEffect(val disposable: ba.c_2) : NotificationsEffect()
