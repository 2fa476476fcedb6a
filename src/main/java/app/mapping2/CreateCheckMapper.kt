/*
 * Unwraps a create-check response into the encrypted receipt link it carries.
 */
package app.mapping2

import app.flags2.EncryptedLink
import ru.mirorio.dashboard.ribs.repository.dto.CreateCheckResponseDto

class CreateCheckMapper : (CreateCheckResponseDto) -> EncryptedLink {
    override fun invoke(dto: CreateCheckResponseDto): EncryptedLink {
        return EncryptedLink(dto.value.encryptedLink)
    }
}
