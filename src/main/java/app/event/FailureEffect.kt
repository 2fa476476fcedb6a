/*
 * Effect carrying a Throwable, built by EffectMapper.FROM_ERROR and published by NewsPublisher as
 * ErrorUpdate.
 */
package app.event

class FailureEffect(val cause: Throwable) : Effect()
