/*
 * Stand-in for the screen framework's Routing: one entry of a back stack, the configuration that
 * names a screen plus an identifier that tells two entries of the same configuration apart.
 */
package app.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Routing(
    val configuration: Parcelable,
    val identifier: String = UUID.randomUUID().toString(),
) : Parcelable {

    /** The same as [configuration]; some routers name it the route. */
    val route: Parcelable
        get() = configuration

    /** The same as [configuration]; the documents section's router names it so. */
    val config: Parcelable
        get() = configuration
}
