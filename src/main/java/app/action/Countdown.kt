/*
 * BaseAction carrying delaySeconds, which SessionSyncFunction.mapResult pairs with an expiry
 * timer.
 */
package app.action

class Countdown(
    confirmToken: String,
    val delaySeconds: Long
) : BaseAction()
