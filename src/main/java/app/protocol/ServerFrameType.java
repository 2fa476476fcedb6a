package app.protocol;

import x8.j;

public enum ServerFrameType {
    @j(name = "ping")
    Ping,

    @j(name = "confirm_subscription")
    ConfirmSubscription,

    Unknown
}
