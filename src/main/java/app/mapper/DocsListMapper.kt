/*
 * Converts the document list response into ClarificationItem entries, one per document and in
 * order.
 */
package app.mapper

import app.docstatus.Category
import banking.ClarificationItem
import ru.mirorio.onboarding.ribs.repository.dto.DocsListResponseDto

class DocsListMapper : (DocsListResponseDto) -> List<ClarificationItem> {

    override operator fun invoke(dto: DocsListResponseDto): List<ClarificationItem> {
        return dto.value.docs.map {
            // A status with no matching Category code becomes Category.NONE. A null name or a null
            // clarification message becomes an empty string, so neither field is ever null in the
            // item.
            ClarificationItem(
                type = it.type,
                name = it.name ?: "",
                status = Category.values().find { category -> category.code == it.status } ?: Category.NONE,
                required = it.isRequired,
                clarificationMessage = it.clarificationMessage ?: ""
            )
        }
    }
}
