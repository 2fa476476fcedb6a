/*
 * A failure effect that ends loading and becomes an ErrorState.
 */
package app.documents

class ErrorEffect(
    val cause: Throwable
) : DocEffect()
