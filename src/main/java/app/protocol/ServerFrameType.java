/*
 * Moshi @Json names map ping and subscription-confirmation frames; Unknown has none.
 */
package app.protocol;

import com.squareup.moshi.Json;

public enum ServerFrameType {
    @Json(name = "ping")
    Ping,

    @Json(name = "confirm_subscription")
    ConfirmSubscription,

    Unknown
}
