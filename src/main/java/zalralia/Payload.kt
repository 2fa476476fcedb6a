/*
 * Parcelable build payload carrying the DocsSection that ZalraLiaInteractor uses as the first
 * field of its initial DocsState.
 */
package zalralia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalralia.DocsSection as PlaceholderSlots

@Parcelize
data class Payload(val strategy: PlaceholderSlots) : Parcelable
