/*
 * A wish that carries the chosen pending message, which handleWish opens by its id and uuid.
 */
package app.conversation

import app.chat.PendingMessage
import chat.util.BaseWish

class SelectConversationWish(val conversation: PendingMessage) : BaseWish()
