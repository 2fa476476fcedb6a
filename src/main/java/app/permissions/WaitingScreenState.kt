/*
 * Parcelable backstack state for a waiting screen, holding string and raw resource ids, a timer
 * value and a resend flag; ChildRibBuilder copies these fields into the view payload.
 */
package app.permissions

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaitingScreen(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @RawRes val animationResId: Int,
    val updatingWaitingScreenTimer: Long,
    val needResending: Boolean,
) : WaitingState()
