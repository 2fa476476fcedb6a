// Stand-in for the screen framework's back-stack query that callers import from app.chat.util: the
// configuration (route) of the back stack's active entry.
package app.chat.util

import android.os.Parcelable
import app.backstack.Backstack

/** The route shown now: the configuration of [Backstack.active]. */
fun Backstack.activeConfiguration(): Parcelable = active.configuration
