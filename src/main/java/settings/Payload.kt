package settings

/**
 * What the settings feature is asked to do (SettingsActor): take the encrypted PIN the user set,
 * or a new registration status.
 */
sealed class Payload

/**
 * Action: the biometry switch was turned on ([value] true: published as [ViewEventHandler] so the
 * root asks for the PIN first) or off (false: the biometric data is cleared and the settings are
 * read again).
 */
class BooleanBox(val value: Boolean) : Payload()

/** Action: the permissions row was tapped; answered by [Finished]. */
object ReviewPermissions : Payload()

/** Action answered by [FocusState]. */
object RequestFocus : Payload()

/** Action answered by [DecorationUpdateScope]. */
object UpdateDecoration : Payload()

/** Action answered by [LoadingLayoutConfiguration]. */
object ShowLoadingLayout : Payload()

/** Action answered by [PlaceholderSlots], except while the profile is being unregistered. */
object AuthTimerState : Payload()

/** Action answered by [LoadingEffect]. */
object TextFieldDecorator : Payload()

/** Action: the unregistration row was tapped; answered by [ConstraintContentLambda]. */
object UnRegistrationFeature : Payload()

/** Action answered by [MessageType]. */
object ShowMessage : Payload()

/** Action: a shown error was acknowledged; answered by [RalreZaConfiguration]. */
object ErrorAcknowledged : Payload()

/** Action: the pending tax-service registration row was tapped; answered by [WaitingConfiguration]. */
object WaitingRequest : Payload()

/** Action: load the tax service permissions again. */
object RefreshPermissions : Payload()
