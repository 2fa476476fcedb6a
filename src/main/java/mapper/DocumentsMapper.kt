/*
 * Maps a documents page response to a pair of its continuation token and its document models.
 * invoke only delegates to mapDocuments.
 */
package mapper

import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.signing3.DocumentModel
import ru.selnotix.edo.ribs.repository.dto.DocumentsResponseDto

class DocumentsMapper : Function1<DocumentsResponseDto, Pair<String?, List<DocumentModel>>> {


    fun mapDocuments(
        dto: DocumentsResponseDto
    ): Pair<String?, List<DocumentModel>> = with(dto.value) {
        // The continuation token passes through unchanged and may be null. A null companyName
        // becomes an empty string.
        Pair(
            continuationToken,
            items.map {
                DocumentModel(
                    documentId = it.documentId,
                    addedAtUtc = it.addedAtUtc,
                    title = it.title,
                    type = DocumentType.fromCode(it.type),
                    status = DocumentStatus.fromDescription(it.status),
                    companyName = it.companyName ?: "",
                )
            }
        )
    }

    override fun invoke(dto: DocumentsResponseDto): Pair<String?, List<DocumentModel>> =
        mapDocuments(dto)
}
