/*
 * Backstack configuration that shows the cancel-reason list held in a ConfirmationResult payload.
 */
package app.checks2

import app.util3.ConfirmationResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelCheck(val payload: ConfirmationResult): CheckAction()
