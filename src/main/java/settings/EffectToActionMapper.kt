/*
 * Picks the handler object for each settings effect and ignores the payload and state it is given.
 * The result is nullable so that effects needing no handler produce none.
 */
package settings

import kotlin.Function3 as MaterializerFunction

class EffectToActionMapper :
    MaterializerFunction<Payload, SearchIcons, State, SettingsNews?> {

    override fun invoke(
        action: Payload,
        effect: SearchIcons,
        state: State
    ): SettingsNews? {
        // There is no else branch, so a new SearchIcons subtype must be added here.
        // SettingsDataLoaded, RegistrationStatusLoaded and PermissionsListLoaded return null.
        // DecorationUpdateScope and AllPermissionsConfiguration both give AllPermissionsHandler.
        return when (effect) {
            is SettingsDataLoaded -> null
            is ViewEvent -> ViewEventHandler
            is Finished -> FinishedHandler
            is ContentProvider -> ContentProviderHandler
            is PdfPayload -> BiometryEnabledStateHandler
            is LoadingLayoutConfiguration -> LayoutFlagHandler
            is ConstraintContentLambda -> UnRegistrationEventHandler
            is RalreZaConfiguration -> ErrorAcknowledgmentHandler
            is MessageType -> MessageAcknowledgmentHandler
            is WaitingConfiguration -> WaitingEventHandler
            is LoadingEffect -> FeatureLoadingStateHandler
            is FocusState -> FocusHandler
            is RegistrationStatusLoaded -> null
            is DecorationUpdateScope -> AllPermissionsHandler
            is AllPermissionsConfiguration -> AllPermissionsHandler
            is PlaceholderSlots -> TimerEventHandler
            is PermissionsListLoaded -> null
        }
    }
}
