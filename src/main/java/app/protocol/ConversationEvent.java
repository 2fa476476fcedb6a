package app.protocol;

import x8.j;

public enum ConversationEvent {
    @j(name = "message.updated")
    MessageUpdated,

    @j(name = "message.created")
    MessageCreated,

    @j(name = "conversation.typing_on")
    TypingOn,

    @j(name = "conversation.typing_off")
    TypingOff,

    @j(name = "conversation.status_changed")
    StatusChanged,

    @j(name = "conversation.updated")
    ConversationUpdated,

    Unknown
}
