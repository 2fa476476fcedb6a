/*
 * Maps each photo edit effect to a view node and ignores the action; a saved photo pairs the
 * state's selfie flag with the effect's new Uri.
 */
package app.ui

import kotlin.Function3 as MaterializerFunction

internal class PhotoEffectReducer :
    MaterializerFunction<UserWish, PhotoEditEffect, PhotoEditState, ViewNode> {
    override fun invoke(
        action: UserWish,
        effect: PhotoEditEffect,
        state: PhotoEditState,
    ): ViewNode = when (effect) {
        is SaveFailed -> ShowError(effect.cause)
        is PhotoSaved -> ShowPhoto(state.isSelfie, effect.editedPhotoUri)
        MenuActivated -> MenuItem.INSTANCE
        DoneActivated -> ToolbarItem.INSTANCE
    }
}
