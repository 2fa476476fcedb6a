/*
 * Strategy variant for re-registration whose title, subtitle and resend flag replace the default
 * texts on the waiting screen pushed by ActionConsumer.
 */
package app.permissions

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class StartProcessOfReRegistration(
    @StringRes
    val title: Int,
    @StringRes
    val subtitle: Int,
    val needResending: Boolean,
) : PayloadStrategy()
