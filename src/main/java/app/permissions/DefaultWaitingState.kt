/*
 * A single parcelable waiting state with no data, which ActionConsumer installs as the sole
 * backstack root.
 */
package app.permissions

import kotlinx.parcelize.Parcelize

@Parcelize
object DefaultWaitingState : WaitingState()
