package app.settings2

import app.news.NewsConsumer
import app.settings.AllPermissionsConfigurationEvent
import app.settings.DecorationContentEvent
import settings.EncryptedPinSubmitted
import app.settings.FeatureRequestAction
import app.settings.FeatureRequestEvent
import app.settings.FocusStateEvent
import app.settings.InternalEvent
import app.settings.LoadAction
import app.settings.LoadingLayoutConfigurationEvent
import app.settings.LocalEvent
import app.settings.MessageTypeEvent
import app.settings.RalreZaConfigurationEvent
import app.settings.PdfAction
import app.settings.PlaceholderSlotsEvent
import settings.RegistrationStatusAction
import app.settings.SettingsEvent
import app.settings.SilentEvent
import app.settings.SnackbarTypeEvent
import app.settings.ViewAction
import app.settings.WaitingConfigurationEvent

// kind 0 forwards screen news to the parent, other kinds pass incoming actions to the feature.
class SettingsEventConsumer(
    val presenter: RibSettingsScreenInteractor,
    val kind: Int,
) : NewsConsumer {
    /**
     * Both casts are to non-null types, so a null p1, or one of the other kind's type, throws.
     */
    override fun accept(p1: Any?) {
        when (kind) {
            0 -> presenter.handleViewEvents(p1 as SettingsEvent)
            else -> presenter.handleWish(p1 as SettingsViewEvent)
        }
    }

    /**
     * Most events go up to the parent through ribSettingsNewsConsumer. FeatureRequestEvent goes
     * back into the feature instead. Silent, local and internal events are dropped with no output.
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
     * passed through unchanged; the other actions carry no data.
     */
    private fun RibSettingsScreenInteractor.handleWish(wish: SettingsViewEvent) {
        when (wish) {
            is LoadEvent -> feature.accept(LoadAction)
            is EncryptedPinEvent -> feature.accept(EncryptedPinSubmitted(wish.encryptedPin))
            is ViewEvent -> feature.accept(ViewAction)
            is PdfPayload -> feature.accept(PdfAction)
            is RegistrationStatusEvent -> feature.accept(RegistrationStatusAction(wish.registrationStatus))
        }
    }
}
