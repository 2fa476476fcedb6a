/*
 * Moshi @Json names map the subscribe and message commands; Unknown has none.
 */
package app.protocol;

import com.squareup.moshi.Json;

public enum ClientCommand {
    @Json(name = "subscribe")
    Subscribe,

    @Json(name = "message")
    Message,

    Unknown
}
