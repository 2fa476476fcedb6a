/*
 * Effect carrying a Throwable; NewsPublisher turns it into FailureUpdate, and the reducer leaves
 * the state unchanged.
 */
package app.event

class ErrorEffect(val cause: Throwable) : Effect()
