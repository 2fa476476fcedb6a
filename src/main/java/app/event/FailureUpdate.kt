/*
 * Update carrying a Throwable; NewsPublisher emits it for each ErrorEffect.
 */
package app.event

class FailureUpdate(val cause: Throwable) : Update()
