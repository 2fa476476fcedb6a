/*
 * Validation error effect for an exception outside the recognised business types.
 */
package app.state5

import app.state5.SealedBase as InternalEffect

class UnknownErrorEffect(val cause: Throwable) : InternalEffect()
