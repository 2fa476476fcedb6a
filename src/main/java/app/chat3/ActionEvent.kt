package app.chat3

/**
 * Chat event holding one user action; the action cannot be reassigned.
 */
class ActionEvent(
    val action: ChatUserAction,
) : ChatEvent()
