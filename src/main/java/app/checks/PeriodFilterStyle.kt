package app.checks

import android.content.res.ColorStateList

/**
 * How the period chips look: the stroke of the current month, last month and custom period chips
 * (the active one is tinted), the custom chip's icon with its tint and its gravity (a calendar
 * before the text, or a cross once a custom period is set).
 */
class PeriodFilterStyle(
    val firstColor: ColorStateList,
    val secondColor: ColorStateList,
    val thirdColor: ColorStateList,
    val iconColor: ColorStateList,
    val icon: Int,
    val gravity: Int
)
