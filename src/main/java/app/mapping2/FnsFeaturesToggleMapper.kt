/*
 * Reads two feature toggles from a response. A null toggle section or null flag counts as
 * disabled, so Toggles always gets plain booleans.
 */
package app.mapping2

import app.flags2.Toggles
import ru.mirorio.dashboard.ribs.repository.dto.FnsFeaturesToggleResponseDto

class FnsFeaturesToggleMapper : (FnsFeaturesToggleResponseDto) -> Toggles {
    override fun invoke(fnsFeaturesToggleResponseDto: FnsFeaturesToggleResponseDto): Toggles {
        return with(fnsFeaturesToggleResponseDto.value) {
            Toggles(selfEmployedReceipts?.enabled ?: false, selfEmployedFnsNotifications?.enabled ?: false)
        }
    }
}
