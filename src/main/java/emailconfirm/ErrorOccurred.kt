/*
 * An EmailEvent that carries a Throwable as its cause.
 */
package emailconfirm

class ErrorOccurred(
    val cause: Throwable,
) : EmailEvent()
