/*
 * Returns the same u_2.d value on every call.
 */
package app.mvi.reducer

import la.u_2

class EmptyUserListProvider : () -> u_2 {
    override fun invoke(): u_2 = u_2.d
}
