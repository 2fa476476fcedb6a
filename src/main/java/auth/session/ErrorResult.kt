/*
 * Result value that carries a Throwable as a RalreZaConfiguration.
 */
package auth.session

class ErrorResult(
    val throwable: Throwable
) : RalreZaConfiguration()
