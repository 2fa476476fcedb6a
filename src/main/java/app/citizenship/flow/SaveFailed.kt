package app.citizenship.flow

/**
 * A save error becomes this effect, so the actor's stream still completes.
 */
class SaveFailed(val cause: Throwable) : Effect()
