/*
 * Groups a row's status label, text color, icon resource and icon tint.
 */
package app.dashboard.list

import android.content.res.ColorStateList

class CheckStatus(
        val statusText: String,
        val textColor: ColorStateList?,
        val iconRes: Int,
        val tintColor: Int
)
