/*
 * Pairs a middleware condition with an untyped list of factories.
 */
package app.middleware

internal data class MiddlewareConfiguration(
    val condition: MiddlewareCondition,
    val factories: List<*>,
)
