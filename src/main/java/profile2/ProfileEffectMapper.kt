package profile2

import kotlin.Function3 as MaterializerFunction

class ProfileEffectMapper : MaterializerFunction {

    /**
     * Effects that only change state yield null; each other effect maps to one fixed
     * configuration.
     */
    override fun invoke(
        action: ProfileAction,
        effect: ProfileEffect,
        state: State
    ): RalreZaConfiguration? = when (effect) {
        is PdfPayload -> SnackbarType
        DismissEffect -> FocusState
        MessageType -> WaitingConfiguration
        ViewEvent -> AllPermissionsConfiguration
        ContentProvider -> LoadingLayoutConfiguration
        is ShowElementsEffect, is SetReviewEffect -> null
    }
}
