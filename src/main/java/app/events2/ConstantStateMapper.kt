/*
 * Maps any ConstantState to the single AuthDefault object, ignoring its contents.
 */
package app.events2

import app.auth3.AuthDefault
import authfeature.ConstantState

class ConstantStateMapper : (ConstantState) -> AuthDefault {
    override fun invoke(state: ConstantState): AuthDefault {
        return AuthDefault
    }
}
