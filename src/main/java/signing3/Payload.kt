/*
 * Parcelable wrapper around one SigningStep, so it can be saved or passed in a Bundle.
 */
package signing3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payload(val strategy: SigningStep): Parcelable
