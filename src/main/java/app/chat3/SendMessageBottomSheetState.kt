package app.chat3

import app.chat.Message2

/**
 * The action sheet open for the long-clicked [message] (its copy action); the chat's message area
 * keeps it in a state that is null while no such sheet is open.
 */
class SendMessageBottomSheetState(val message: Message2)
