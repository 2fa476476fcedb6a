package app.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The push permission prompt's payload: the prompt as the onboarding opens it, with nothing to
 * choose.
 */
@Parcelize
object DefaultLoadOptions : Parcelable
