/*
 * Immutable chat message model whose derived fields take their defaults from the id, date, sender
 * and echoId given at construction.
 */
package app.chat

import app.chat3.MessageGroupKey
import app.chat.CsatRating as MultiTypeProvider
import app.protocol.ConversationEvent
import com.bumptech.glide.b
import fieldpair.FieldName
import java.util.Date
import java.util.UUID
import reducer.DateFormatType as DateFormatStyle

/**
 * Defaults are computed in declaration order. echoId is a fresh random UUID, and dateString and
 * messageGroupKey come from date. lazyColumnKey joins id, date millis, sender name and echoId with
 * underscores, so id 5, millis 1000 and no sender give "5_1000_null_<echoId>".
 */
data class Message2(
    val id: Long,
    val text: String = "",
    val echoId: String = UUID.randomUUID().toString(),
    val date: Date = Date(),
    val dateString: String = b.O(date, DateFormatStyle.TIME),
    val isCurrentUser: Boolean = false,
    val sender: FieldName? = null,
    val event: ConversationEvent = ConversationEvent.MessageCreated,
    val lazyColumnKey: String = "$id" + "_" + "${date.time}" + "_" + "${sender?.name}" + "_$echoId",
    val attachments: List<Attachment>,
    val messageType: MessageType = MessageType.Incoming,
    val csat: MultiTypeProvider? = null,
    val messageGroupKey: MessageGroupKey = MessageGroupKey(date),
    val messageStatus: SendState = SendState.Sending,
    val isLastMessageInPull: Boolean = true
)
