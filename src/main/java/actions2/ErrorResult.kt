/*
 * Command wrapping an exception; the actor re-emits it as an ErrorEvent.
 */
package actions2

class ErrorResult(throwable: Exception) : Command() {
    val throwable: Throwable = throwable
}
