/*
 * Translates each of four visibility UI events into its matching singleton action, pairing
 * privacy, theme, language and notifications one to one.
 */
package app.talnoza.mapping

import app.talnoza.InstanceY.INSTANCE as LanguageAction
import app.talnoza.InstanceX.INSTANCE as NotificationsAction
import app.talnoza.InstanceT.INSTANCE as PrivacyAction
import app.talnoza.InstanceW.INSTANCE as ThemeAction
import app.talnoza.VisibilityAction
import app.onboarding.tax.Language
import app.onboarding.tax.Notifications
import app.onboarding.tax.Privacy
import app.onboarding.tax.Theme
import app.onboarding.tax.VisibilityUiEvent

internal class VisibilityUiEventMapper : Function1<VisibilityUiEvent, VisibilityAction> {

    override fun invoke(uiEvent: VisibilityUiEvent): VisibilityAction {
        // Any other VisibilityUiEvent subtype reaches else and throws IllegalArgumentException, so
        // a new event type must be mapped here first.
        return when (uiEvent) {
            is Privacy -> PrivacyAction
            is Theme -> ThemeAction
            is Language -> LanguageAction
            is Notifications -> NotificationsAction
            else -> throw IllegalArgumentException("Unexpected event: $uiEvent")
        }
    }
}
