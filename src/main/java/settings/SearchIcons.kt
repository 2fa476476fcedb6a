package settings

/**
 * An effect of the settings feature ([SettingsActor]): the settings data, the permissions list or
 * the registration status loaded, the permissions load failed, and the screen's one-off events.
 * [SettingsReducer] applies it to the [State].
 */
sealed class SearchIcons

/** Effect of switching biometry on ([BooleanBox] true); the state stays. */
object ViewEvent : SearchIcons()

/** Effect of [ReviewPermissions]. */
object Finished : SearchIcons()

/** Effect: storing the biometry-encrypted PIN failed and the biometric data was cleared; biometry is off. */
object ContentProvider : SearchIcons()

/** Effect: the biometry-encrypted PIN was stored; biometry is on. */
object PdfPayload : SearchIcons()

/** Effect of [ShowLoadingLayout]. */
object LoadingLayoutConfiguration : SearchIcons()

/** Effect of [UnRegistrationFeature]. */
object ConstraintContentLambda : SearchIcons()

/** Effect of [ErrorAcknowledged]. */
object RalreZaConfiguration : SearchIcons()

/** Effect of [ShowMessage]. */
object MessageType : SearchIcons()

/** Effect of [WaitingRequest]. */
object WaitingConfiguration : SearchIcons()

/** Effect of [TextFieldDecorator]. */
object LoadingEffect : SearchIcons()

/** Effect of [RequestFocus]. */
object FocusState : SearchIcons()

/** Effect of [UpdateDecoration]. */
object DecorationUpdateScope : SearchIcons()

/** Effect of [AuthTimerState]. */
object PlaceholderSlots : SearchIcons()
