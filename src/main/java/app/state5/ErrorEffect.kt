/*
 * Effect for a codeword upload failure that is not InvalidCodewordException.
 */
package app.state5

import app.state5.SealedBase as InternalEffect

class ErrorEffect(val cause: Throwable) : InternalEffect()
