/*
 * Function object that returns the given Jwt unchanged.
 */
package component

import app.auth.Jwt

object IdentityFunction : (Jwt) -> Jwt {
    override fun invoke(p1: Jwt): Jwt = p1
}
