/*
 * Effect raised when the codeword upload fails with InvalidCodewordException.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import ru.mirorio.network.exceptions.InvalidCodewordException

class CodewordFailureEffect(val cause: InvalidCodewordException) : InternalEffect()
