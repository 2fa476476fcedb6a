/*
 * Turns any user credentials into an already completed Completable and ignores their content.
 */
package app.callback

import app.tortario.UserCredentials
import io.reactivex.Completable as d_2

internal object ResultMapper : (UserCredentials) -> d_2 {
    override fun invoke(p1: UserCredentials): d_2 {
        return d_2.complete()
    }
}
