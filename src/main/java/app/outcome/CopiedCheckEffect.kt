/*
 * Effect carrying the CopyCheckModel built from a loaded full check.
 */
package app.outcome

import payment.copy.CopyCheckModel

internal class CopiedCheckEffect(val copiedCheck: CopyCheckModel) : ChecksAction()
