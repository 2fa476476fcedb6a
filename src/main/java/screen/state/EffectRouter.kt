/*
 * Chooses the news to publish after each effect. Four effects map to a fixed DecorationContent
 * object, and the other five give null, so nothing is published for them. The result depends only
 * on the effect. Because the when has no else branch, a new AllPermissionsConfiguration subtype
 * needs a branch here.
 */
package screen.state

import kotlin.Function3 as MaterializerFunction

internal class EffectRouter : MaterializerFunction<TaxAccessEffect, AllPermissionsConfiguration, State, DecorationContent?> {
    override fun invoke(
        action: TaxAccessEffect,
        effect: AllPermissionsConfiguration,
        state: State
    ): DecorationContent? = when (effect) {
        is MessageType -> WaitingConfiguration
        is ViewEvent -> LoadingLayoutConfiguration
        is PlaceholderSlots -> RalreZaConfiguration
        is SnackbarEffect -> SnackbarType
        is FocusState,
        is ConfirmEffect,
        is RegisterDisposableEffect,
        is ShowErrorEffect,
        is ConstraintContentLambda -> null
    }
}
