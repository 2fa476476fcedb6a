/*
 * Signing step for one document that carries its id and hash. It also holds the phone and code
 * lifetime overridden from SigningStep, plus two timeouts that may be null.
 */
package signing3

import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentSigning(val subtitleRes: Int,
                           val documentId: String,
                           val documentHash: String,
                           override val phone: String,
                           override val codeTtlMs: Long,
                           val userId: String,
                           val codeSendingTimeout: Long?,
                           val signBlockedTimeout: Long?): SigningStep()
