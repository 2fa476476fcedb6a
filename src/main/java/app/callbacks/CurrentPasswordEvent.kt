/*
 * Event emitted with the checked password when the service's check emits.
 */
package app.callbacks

class CurrentPasswordEvent(val currentPassword: String)
    : LoadingLayoutConfiguration()
