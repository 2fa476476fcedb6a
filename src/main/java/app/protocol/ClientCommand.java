package app.protocol;

import x8.j;

public enum ClientCommand {
    @j(name = "subscribe")
    Subscribe,

    @j(name = "message")
    Message,

    Unknown
}
