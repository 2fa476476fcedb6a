/*
 * Backstack configuration for check creation; copiedCheck is null on ErrorOption.
 */
package app.checks2

import payment.copy.CopyCheckModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateCheck(val copiedCheck: CopyCheckModel?) : CheckAction()
