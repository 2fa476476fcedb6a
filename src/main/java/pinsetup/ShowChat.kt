package pinsetup

/**
 * The user tapped the chat button of the PIN setup screen: open the support chat.
 */
object ShowChat : UiEvent()
