/*
 * Carries a FullCheckModel; it extends ChecksAction, not Outcome.
 */
package app.outcome

import app.flags2.FullCheckModel

internal class FullCheckAction(
    val fullCheck: FullCheckModel,
) : ChecksAction()
