package settings

/**
 * The settings feature's one-off news ([EffectToActionMapper] picks one per effect), which the
 * screen hands up to the settings root.
 */
sealed class SettingsNews

/** News of [ViewEvent]: biometry is to be switched on (the root confirms the PIN first). */
object ViewEventHandler : SettingsNews()

/** News of [Finished]: the permissions are to be reviewed. */
object FinishedHandler : SettingsNews()

/** News of [ContentProvider]: biometry could not be switched on. */
object ContentProviderHandler : SettingsNews()

/** News of [PdfPayload]: biometry is switched on. */
object BiometryEnabledStateHandler : SettingsNews()

/** News of [LoadingLayoutConfiguration]. */
object LayoutFlagHandler : SettingsNews()

/** News of [ConstraintContentLambda]: unregistration is asked for. */
object UnRegistrationEventHandler : SettingsNews()

/** News of [RalreZaConfiguration]: an error was acknowledged. */
object ErrorAcknowledgmentHandler : SettingsNews()

/** News of [MessageType]. */
object MessageAcknowledgmentHandler : SettingsNews()

/** News of [WaitingConfiguration]: the tax-service registration is still pending. */
object WaitingEventHandler : SettingsNews()

/** News of [LoadingEffect]. */
object FeatureLoadingStateHandler : SettingsNews()

/** News of [FocusState]. */
object FocusHandler : SettingsNews()

/** News of [DecorationUpdateScope] and of a failed permissions load ([AllPermissionsConfiguration]). */
object AllPermissionsHandler : SettingsNews()

/** News of [PlaceholderSlots]. */
object TimerEventHandler : SettingsNews()
