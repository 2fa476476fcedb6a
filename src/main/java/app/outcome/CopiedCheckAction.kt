/*
 * Outcome wrapping a CopyCheckModel, with no other data held.
 */
package app.outcome

import payment.copy.CopyCheckModel

internal class CopiedCheckAction(
    val copiedCheck: CopyCheckModel,
) : Outcome()
