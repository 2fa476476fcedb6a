/*
 * Moshi @Json names map user and contact entities; Unknown has no name.
 */
package app.protocol;

import com.squareup.moshi.Json;

public enum EntityType {
    @Json(name = "user")
    User,

    @Json(name = "contact")
    Contact,

    Unknown
}
