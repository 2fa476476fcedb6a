package app.signing

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedAgreementSigning(val documentId: String) : ParcelableLabel() {
    /**
     * The document id doubles as the label for this strategy.
     */
    override fun getLabel(): String {
        return documentId
    }
}
