// Stand-in for the screen framework's back-stack step "push" under the object name the document
// archive's root calls it by (PushOperations.push); hands on to app.backstack.Backstack.push.
package backstackpush

import android.os.Parcelable
import app.backstack.Backstack

object PushOperations {

    /** Shows [configuration] on top of the current screen of [backstack]. */
    fun push(backstack: Backstack, configuration: Parcelable) = backstack.push(configuration)
}
