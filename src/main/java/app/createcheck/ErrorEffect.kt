/*
 * Effect carrying a failure: stored as LoadingFailed and mapped to ErrorCommand.
 */
package app.createcheck

class ErrorEffect(val cause: Throwable) : UiEffect()
