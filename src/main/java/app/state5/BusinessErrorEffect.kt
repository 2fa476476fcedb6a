/*
 * Validation error effect for an exception of a recognised business type.
 */
package app.state5

import app.state5.SealedBase as InternalEffect

class BusinessErrorEffect(val cause: Throwable) : InternalEffect()
