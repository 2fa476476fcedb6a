/*
 * Function object that turns any Throwable into an ErrorResult around it.
 */
package auth.session

object ErrorStateFactory : (Throwable) -> ErrorResult {
    override fun invoke(p1: Throwable): ErrorResult {
      return ErrorResult(p1)
    }
}
