// Stand-in for the screen framework's back-stack step "back" under the object name the document
// archive's root calls it by (PopOperations.pop); hands on to app.backstack.Backstack.pop.
package backstackpop

import app.backstack.Backstack

object PopOperations {

    /** Goes back one screen on [backstack]; false, changing nothing, at the bottom screen. */
    fun pop(backstack: Backstack): Boolean = backstack.pop()
}
