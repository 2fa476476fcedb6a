package profile2

/**
 * What the profile menu's actor produced: the elements to show ([ShowElementsEffect]), the new
 * review flag ([SetReviewEffect]), or a tapped section to open (one effect per section, which
 * [ProfileEffectMapper] turns into the menu's news and [ProfileStateReducer] leaves out of the
 * state).
 */
sealed class ProfileEffect

/**
 * The requisites section is to open.
 */
object PdfPayload : ProfileEffect()

/**
 * The documents section is to open.
 */
object DismissEffect : ProfileEffect()

/**
 * The settings section is to open.
 */
object MessageType : ProfileEffect()

/**
 * The personal documents section is to open.
 */
object ViewEvent : ProfileEffect()

/**
 * The service terms section is to open.
 */
object ContentProvider : ProfileEffect()

/**
 * The review flag to keep in the state (the settings element's badge).
 */
class SetReviewEffect(val shouldReview: Boolean) : ProfileEffect()
