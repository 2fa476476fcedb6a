/*
 * Declares the action that carries a fail URL; PostProcessor builds it from a FailUrlResult
 * effect.
 */
package app.store

class FailUrlAction(val failUrl: String) : Action()
