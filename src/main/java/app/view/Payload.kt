/*
 * Parcelable settings for a waiting screen: an animation resource id, title and subtitle values, a
 * resend flag, a timer value and an optional button.
 */
package app.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payload(
    val animationResId: Int,
    val title: Int,
    val subtitle: Int,
    val needResending: Boolean,
    val updatingWaitingScreenTimer: Long,
    val button: WaitingScreenButton?
) : Parcelable
