/*
 * Turns a document-info response into one document model, mapping its signing parts and required
 * documents item by item. Nullable text fields become empty strings, and status, type, signer-type
 * and signing-status codes are looked up in their enums.
 */
package mapper

import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.documents.model.SignerType
import app.documents.model.SigningStatus
import app.signing3.DocumentInfoModel
import app.signing3.RequiredDocumentModel
import app.signing3.SigningPartModel
import ru.selnotix.edo.ribs.repository.dto.DocumentInfoResponseDto

class DocumentInfoMapper : Function1<DocumentInfoResponseDto, DocumentInfoModel> {
    override fun invoke(dto: DocumentInfoResponseDto): DocumentInfoModel = with(dto.value) {
        DocumentInfoModel(
            documentId = documentId,
            addedAtUtc = addedAtUtc,
            title = title,
            status = DocumentStatus.fromDescription(signingStatus),
            type = DocumentType.fromCode(type),
            uploadedBy = uploadedBy ?: "",
            fileHash = fileHash ?: "",
            description = description ?: "",
            signingParts = signingParts.map {
                // partType and status search every enum entry for a matching code and fall back to
                // COMPANY and WAITING when none matches. A null signerId, signerName or
                // signedAtUtc becomes an empty string.
                SigningPartModel(
                    partId = it.partId,
                    partName = it.partName,
                    partType = SignerType.values().find { status ->
                        status.code == it.partType
                    } ?: SignerType.COMPANY,
                    status = SigningStatus.values().find { status ->
                        status.code == it.status
                    } ?: SigningStatus.WAITING,
                    signerId = it.signerId ?: "",
                    signerName = it.signerName ?: "",
                    signedAtUtc = it.signedAtUtc ?: "",
                )
            },
            requiredDocuments = requiredDocuments.map {
                // Each required document keeps only its id and name, in response order.
                RequiredDocumentModel(
                    documentId = it.documentId,
                    documentName = it.documentName
                )
            }
        )
    }

}
