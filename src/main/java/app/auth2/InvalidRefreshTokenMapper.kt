/*
 * Adds one DocNotFoundMapper, built from "InvalidRefreshToken" and 0, to the given chain's
 * handlers.
 */
package app.auth2

import app.errors.DocNotFoundMapper
import errors.chain.ThrowableHandlerChain

internal object InvalidRefreshTokenMapper : (ThrowableHandlerChain) -> Unit {

    override fun invoke(chain: ThrowableHandlerChain) {
        chain.handlers.add(DocNotFoundMapper("InvalidRefreshToken", 0))
    }
}
