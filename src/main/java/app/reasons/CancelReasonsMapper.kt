package app.reasons

import app.parcel4.CancelReasonItem
import ru.mirorio.domain.cancel_reasons.dto.CancelReasonsResponseDto

/**
 * Maps the server's list of reasons (for cancelling a receipt or leaving the self-employed
 * regime) to the items the reason pickers show, keeping their order. [kind] is the slot the
 * repositories create it under (18); only that slot maps reasons.
 */
class CancelReasonsMapper(private val kind: Int) : (CancelReasonsResponseDto) -> List<CancelReasonItem> {

    init {
        require(kind == REASONS) { "CancelReasonsMapper maps reasons only (kind $REASONS), not kind $kind" }
    }

    override fun invoke(dto: CancelReasonsResponseDto): List<CancelReasonItem> =
        dto.value.reasons.map { CancelReasonItem(it.code, it.description) }

    private companion object {
        const val REASONS = 18
    }
}
