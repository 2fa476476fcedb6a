/*
 * Maps each product item to a StatusDetails in order, passing the arguments by position.
 */
package app.mapper

import app.types.ErrorCode
import banking.StatusDetails
import ru.mirorio.onboarding.ribs.repository.dto.ProductsListResponseDto

class ProductsMapper : (ProductsListResponseDto) -> List<StatusDetails> {

    override fun invoke(dto: ProductsListResponseDto): List<StatusDetails> {
        return dto.value.items.map {
            // A code with no matching ErrorCode becomes UNKNOWN. The name, description, enabled
            // flag and details URL are passed through unchanged.
            StatusDetails(
                ErrorCode.values().find { code -> code.code == it.code } ?: ErrorCode.UNKNOWN,
                it.name,
                it.description,
                it.isEnabled,
                it.detailsUrl
            )
        }
    }
}
