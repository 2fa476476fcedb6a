package app.citizenship.flow

/**
 * A load error becomes this effect instead of ending the actor's stream.
 */
class LoadFailed(val cause: Throwable) : Effect()
