/*
 * Failure state with its cause; StateConsumer sets fromCache false only for ErrorCommand.
 */
package app.melberex

internal class FailureState(val fromCache: Boolean, val cause: Throwable) : MelbeRexState()
