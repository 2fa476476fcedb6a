package app.receipt

import android.content.res.ColorStateList

/**
 * statusColor may be null and is passed as is. errorText is written even when isError is false.
 */
data class StatusInfo(
    val statusText: String,
    val statusColor: ColorStateList?,
    val isError: Boolean,
    val errorText: String
)
