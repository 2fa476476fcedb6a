/*
 * News action pairing a received signing code with the document info already held in State.
 */
package app.signing2

import app.signing3.DocumentInfoModel
import app.signing3.DocumentSigningCodeModel

internal class SigningCodeReceivedAction(
    val documentSigningCodeModel: DocumentSigningCodeModel,
    val documentInfo: DocumentInfoModel,
) : Action() {
}
