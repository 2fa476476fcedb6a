package app.permissions

import android.os.Parcelable

/**
 * The permissions re-registration's screen configurations (its back stack's elements): the
 * default waiting screen or a waiting screen with its texts, animation and resend timer.
 */
sealed class WaitingState : Parcelable
