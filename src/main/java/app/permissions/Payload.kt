/*
 * Parcelable build payload carrying the strategy that RootPermissionsInteractor and ActionConsumer
 * read from buildParams.
 */
package app.permissions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payload(
    val strategy: PayloadStrategy,
) : Parcelable
