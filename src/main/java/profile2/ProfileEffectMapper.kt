/*
 * Maps each profile effect to an optional panel value, ignoring the action and the state. The when
 * covers every effect subtype, so a new subtype would have to be added here. ShowElementsEffect
 * and SetReviewEffect yield null. Every other effect yields one panel value.
 */
package profile2

import kotlin.Function3 as MaterializerFunction
import profile.PanelA as FocusState
import profile.PanelB as LoadingLayoutConfiguration
import profile.PanelC as SnackbarType
import profile.PanelD as AllPermissionsConfiguration
import profile.PanelE as WaitingConfiguration
import profile.PanelEvent as RalreZaConfiguration

class ProfileEffectMapper : MaterializerFunction<ProfileAction, ProfileEffect, State, RalreZaConfiguration?> {

    override fun invoke(
        action: ProfileAction,
        effect: ProfileEffect,
        state: State
    ): RalreZaConfiguration? = when (effect) {
        is PdfPayload -> SnackbarType.INSTANCE
        DismissEffect -> FocusState.INSTANCE
        // Unlike the other branches, this one builds a new WaitingConfiguration on every call
        // instead of reusing a shared INSTANCE.
        MessageType -> WaitingConfiguration()
        ViewEvent -> AllPermissionsConfiguration.INSTANCE
        ContentProvider -> LoadingLayoutConfiguration.INSTANCE
        is ShowElementsEffect, is SetReviewEffect -> null
    }
}
