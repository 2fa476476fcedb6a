package solvavel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The underage user's refusal screen's payload: the screen shows the same refusal to everyone.
 */
@Parcelize
object UnderageUserParams : Parcelable
