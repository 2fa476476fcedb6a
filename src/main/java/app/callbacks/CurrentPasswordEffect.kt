/*
 * Effect subtype that carries the current password as a string.
 */
package app.callbacks

class CurrentPasswordEffect(val currentPassword: String)
    : AnimatedVisibilityBody()
