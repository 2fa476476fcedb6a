/*
 * Parcelable route for permission updating: two Int labels and a resend flag.
 */
package app.dashboard2

import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionsUpdating(
    val title: Int,
    val subtitle: Int,
    val needResending: Boolean
) : DecorationContent()
