/*
 * Screen state applied by CameraView.accept: titles, torch flag, torch icon resource.
 */
package app.camera2

import androidx.annotation.DrawableRes

data class CameraViewModel(
    val docTitle: String,
    val docSubtitle: String,
    val enableTorch: Boolean,
    @DrawableRes val torchButtonIcon: Int
)
