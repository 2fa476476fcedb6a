/*
 * Parcelable toggle holding the step position, active exactly when asBottomSheet is true.
 */
package app.view

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class InputStrategy(
    val asBottomSheet: Boolean,
    val stepNumber: Int,
    val stepsCount: Int
) : Toggle() {

    override fun isActive() = asBottomSheet
}
