/*
 * Parcelable toggle holding bank details, active exactly when asBottomSheet is true.
 */
package app.view

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ChangeStrategy(
    val asBottomSheet: Boolean,
    val bankName: String,
    val bic: String,
    val account: String
) : Toggle() {
    override fun isActive() = asBottomSheet
}
