/*
 * Identity function object that returns the given Selection unchanged.
 */
package app.flags

import ac.Selection

object MostSpecificFunctionSelector : (Selection) -> Selection {
    override fun invoke(selection: Selection): Selection {
        return selection
    }
}
