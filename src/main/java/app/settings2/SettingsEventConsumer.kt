/*
 * Routes settings traffic in one of two directions, chosen by kind. accept casts its argument and
 * hands it to one of two private extensions that run on the presenter. One turns feature news into
 * screen click objects or feature requests, and the other turns view events into feature actions.
 * A null or wrongly typed value fails the cast in accept and throws.
 */
package app.settings2

import app.news.NewsConsumer
import ru.selnotix.sol.R
import settings.FinishedHandler as DecorationContentEvent
import settings.UnRegistrationEventHandler as AllPermissionsConfigurationEvent
import settings.EncryptedPinSubmitted
import settings.LoadSettings as FeatureRequestAction
import settings.ContentProviderHandler as FeatureRequestEvent
import settings.FocusHandler as FocusStateEvent
import settings.FeatureLoadingStateHandler as InternalEvent
import settings.LoadSettings as LoadAction
import settings.LayoutFlagHandler as LoadingLayoutConfigurationEvent
import settings.BiometryEnabledStateHandler as LocalEvent
import settings.MessageAcknowledgmentHandler as MessageTypeEvent
import settings.ErrorAcknowledgmentHandler as RalreZaConfigurationEvent
import settings.LoadSettings as PdfAction
import settings.TimerEventHandler as PlaceholderSlotsEvent
import settings.RegistrationStatusAction
import settings.SettingsNews as SettingsEvent
import settings.AllPermissionsHandler as SilentEvent
import settings.ViewEventHandler as SnackbarTypeEvent
import settings.LoadSettings as ViewAction
import settings.WaitingEventHandler as WaitingConfigurationEvent
import settingsscreen.UnRegistrationClicked as AllPermissionsConfiguration
import settingsscreen.PermissionsClicked as DecorationContent
import settingsscreen.ChangePinClicked as FocusState
import settingsscreen.ChangePasswordClicked as LoadingLayoutConfiguration
import settingsscreen.ExitClicked as MessageType
import settingsscreen.UnbindClicked as PlaceholderSlots
import settingsscreen.DisableBiometricClicked as RalreZaConfiguration
import settingsscreen.EnableBiometricClicked as SnackbarType
import settingsscreen.FnsRegistrationPendingClicked as WaitingConfiguration

// kind 0 forwards screen news to the parent, other kinds pass incoming actions to the feature.
class SettingsEventConsumer(
    val presenter: RibSettingsScreenInteractor,
    val kind: Int,
) : NewsConsumer {
    /**
     * Every kind except 0 takes the wish path.
     */
    override fun accept(p1: Any?) {
        when (kind) {
            0 -> presenter.handleViewEvents(p1 as SettingsEvent)
            else -> presenter.handleWish(p1 as SettingsViewEvent)
        }
    }

    /**
     * Running as an extension on the presenter gives direct access to its feature and
     * ribSettingsNewsConsumer. Each news type maps to one fixed click object, with two exceptions.
     * FeatureRequestEvent sends LoadSettings back into the feature. The Silent, Local and Internal
     * events are dropped without any effect.
     */
    private fun RibSettingsScreenInteractor.handleViewEvents(event: SettingsEvent) {
        when (event) {
            is PlaceholderSlotsEvent -> ribSettingsNewsConsumer.accept(PlaceholderSlots)
            is FocusStateEvent -> ribSettingsNewsConsumer.accept(FocusState)
            is SnackbarTypeEvent -> ribSettingsNewsConsumer.accept(SnackbarType)
            is WaitingConfigurationEvent -> ribSettingsNewsConsumer.accept(WaitingConfiguration)
            is FeatureRequestEvent -> feature.accept(FeatureRequestAction)
            is LoadingLayoutConfigurationEvent -> ribSettingsNewsConsumer.accept(LoadingLayoutConfiguration)
            is MessageTypeEvent -> ribSettingsNewsConsumer.accept(MessageType)
            is RalreZaConfigurationEvent -> ribSettingsNewsConsumer.accept(RalreZaConfiguration)
            is AllPermissionsConfigurationEvent -> ribSettingsNewsConsumer.accept(AllPermissionsConfiguration)
            is DecorationContentEvent -> ribSettingsNewsConsumer.accept(DecorationContent)
            is SilentEvent, is LocalEvent, is InternalEvent -> Unit
        }
    }

    /**
     * Maps each view event to a feature action. The PIN bytes and the registration status are
     * passed through unchanged; the other actions carry no data. A finished PIN or password change
     * is also told to the user in a popup.
     */
    private fun RibSettingsScreenInteractor.handleWish(wish: SettingsViewEvent) {
        // LoadAction, ViewAction and PdfAction are all aliases of settings.LoadSettings, as is
        // FeatureRequestAction above. These three wishes therefore send the same object, and the
        // feature cannot tell them apart by the action alone.
        when (wish) {
            is LoadEvent -> feature.accept(LoadAction)
            is EncryptedPinEvent -> feature.accept(EncryptedPinSubmitted(wish.encryptedPin))
            is ViewEvent -> {
                feature.accept(ViewAction)
                // The popup follows accept in the same call, so it appears once the action has
                // been dispatched. PdfPayload below uses the password title instead.
                showChangedPopup(R.string.settings_pin_change_popup_title)
            }
            is PdfPayload -> {
                feature.accept(PdfAction)
                showChangedPopup(R.string.settings_password_change_popup_title)
            }
            is RegistrationStatusEvent -> feature.accept(RegistrationStatusAction(wish.registrationStatus))
        }
    }
}
