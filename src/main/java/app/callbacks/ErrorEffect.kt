/*
 * Effect subtype that carries a throwable describing an error.
 */
package app.callbacks

class ErrorEffect(val throwable: Throwable)
  : AnimatedVisibilityBody()
