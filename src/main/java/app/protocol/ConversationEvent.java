/*
 * Maps the JSON names of message and conversation events to constants through Moshi's @Json
 * annotations; Unknown carries no JSON name.
 */
package app.protocol;

import com.squareup.moshi.Json;

public enum ConversationEvent {
    @Json(name = "message.updated")
    MessageUpdated,

    @Json(name = "message.created")
    MessageCreated,

    @Json(name = "conversation.typing_on")
    TypingOn,

    @Json(name = "conversation.typing_off")
    TypingOff,

    @Json(name = "conversation.status_changed")
    StatusChanged,

    @Json(name = "conversation.updated")
    ConversationUpdated,

    Unknown
}
