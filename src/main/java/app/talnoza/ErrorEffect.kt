/*
 * Effect carrying the cause that EffectReducer stores as LoadingFailed.
 */
package app.talnoza

class ErrorEffect(val cause: Throwable) : EffectBase()
