/*
 * Copies the four signing-code fields from the response's value into the model without changing
 * them.
 */
package mapper

import app.signing3.DocumentSigningCodeModel
import ru.selnotix.edo.ribs.repository.dto.DocumentSigningCodeResponseDto

class DocumentSigningCodeMapper : Function1<DocumentSigningCodeResponseDto, DocumentSigningCodeModel> {

    override fun invoke(
        response: DocumentSigningCodeResponseDto
    ): DocumentSigningCodeModel =
        with(response.value) {
            // Arguments are passed by position, so their order must match the model constructor's
            // parameter order.
            DocumentSigningCodeModel(
                remainingAttempts,
                timeoutMilliseconds,
                timeoutExpirationUnixOffset,
                isRequireConfirm
            )
        }
}
