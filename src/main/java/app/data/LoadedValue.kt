package app.data

/**
 * A value that a deferred call (app.deferred.DeferredCall) loads.
 */
interface LoadedValue
