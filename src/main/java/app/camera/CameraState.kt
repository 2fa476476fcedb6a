/*
 * Immutable camera screen state; CameraStateReducer changes only enableTorch, through copy.
 */
package app.camera

import app.model.ModelBase

data class CameraState(val isSelfie: Boolean,
                       val docTitle: String,
                       val docSubtitle: String,
                       val enableTorch: Boolean
) : ModelBase()
