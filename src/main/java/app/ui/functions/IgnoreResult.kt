/*
 * Function object that accepts a SessionHolder and does nothing with it.
 */
package app.ui.functions

import app.flow.SessionHolder

object IgnoreResult: (SessionHolder) -> Unit {
    override fun invoke(p1: SessionHolder) { }
}
