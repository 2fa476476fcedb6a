/*
 * Button handler for the signing success dialogs: kind 0 always sends signing-completion news to
 * the owner's news consumer, while any other kind checks the documents state and either sends that
 * news or asks the feature to reload documents.
 */
package app.edo.signing

import app.dialog.ButtonListener
import documents.signing.State as DocumentsSigningState
import documents.signing.LoadDocuments as RefreshDocuments
import signing.SigningCompleted as ConfirmationNews

class EdoActionListener(val owner: EdoRibNode, val kind: Int) : ButtonListener {

    override fun onClick() {
        when (kind) {
            0 -> owner.edoRibNewsConsumer.accept(ConfirmationNews)

            else -> {
                val state = owner.feature.state as DocumentsSigningState

                if (com.bumptech.glide.b.t(state.documentsStateModel) == 1) {
                    owner.edoRibNewsConsumer.accept(ConfirmationNews)
                } else {
                    owner.feature.accept(RefreshDocuments)
                }
            }
        }
    }
}
