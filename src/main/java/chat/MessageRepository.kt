/*
 * Pairs a context, which supplies the content resolver, with the message API.
 */
package chat

import android.content.Context
import app.chat.api.MessageApi
import chat.ChatRepository as ChatHelpers

final class MessageRepository(
    @JvmField val context: Context,
    @JvmField val messageApi: MessageApi,
) : ChatHelpers()
