/*
 * Update carrying a Throwable, published by NewsPublisher for each FailureEffect.
 */
package app.event

class ErrorUpdate(val cause: Throwable) : Update()
