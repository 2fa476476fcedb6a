// Stand-in for the screen framework's back-stack query under the object name the document
// archive's root calls it by (BackStackQueries.activeConfiguration): the route shown on top.
package backstackquery

import android.os.Parcelable
import app.backstack.Backstack

object BackStackQueries {

    /** The configuration of the entry on top of [backstack], the one shown. */
    fun activeConfiguration(backstack: Backstack): Parcelable = backstack.active.configuration
}
