/*
 * Parcelable signing strategy for a document, whose label is its document id.
 */
package app.signing

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActSigning(val documentId: String) : ParcelableLabel() {
    override fun getLabel(): String {
        return documentId
    }
}
