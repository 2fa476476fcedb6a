/*
 * Signing result carrying the strategy, the signing code model and the document info once signing
 * starts.
 */
package app.signing

import app.signing3.DocumentInfoModel
import app.signing3.DocumentSigningCodeModel

class DocumentSigningStarted(
    val strategy: ParcelableLabel,
    val documentSigningCodeModel: DocumentSigningCodeModel,
    val documentInfo: DocumentInfoModel
) : SigningResult()
