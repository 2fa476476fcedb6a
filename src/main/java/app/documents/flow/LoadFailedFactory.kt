/*
 * Function object that wraps a throwable in a LoadFailed effect.
 */
package app.documents.flow

object LoadFailedFactory: (Throwable) -> LoadFailed {
    override fun invoke(p1: Throwable): LoadFailed = LoadFailed(p1)
}
