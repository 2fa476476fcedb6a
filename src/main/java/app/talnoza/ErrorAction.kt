/*
 * Action carrying a failure cause, which ActionReducer wraps into an ErrorEffect.
 */
package app.talnoza

class ErrorAction(val cause: Throwable) : VisibilityAction()
