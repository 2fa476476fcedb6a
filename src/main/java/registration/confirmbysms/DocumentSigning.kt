package registration.confirmbysms

import kotlinx.parcelize.Parcelize

/**
 * SMS confirmation for signing a document; parcelable so it can be kept in saved state.
 */
@Parcelize
data class DocumentSigning(
    public val subtitleRes: Int,
    public val documentId: String,
    public val documentHash: String,
    public override val phone: String,
    public val userId: String,
    public val codeTtlMs: Long
) : ConfirmMethod() {}
