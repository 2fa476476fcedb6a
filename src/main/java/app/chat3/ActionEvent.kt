/*
 * Chat event that holds one ChatUserAction and adds nothing else.
 */
package app.chat3

import app.chat.ui.ChatUserAction
import app.chat.util.ChatWish as ChatEvent

class ActionEvent(
    val action: ChatUserAction,
) : ChatEvent()
