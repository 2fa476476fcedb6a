package app.callbacks

/**
 * A callback handed what happened (a tapped row, a biometric prompt's outcome): the adapters and
 * callbacks that take one call it with each event.
 */
typealias LambdaRouter = (Any?) -> Unit
