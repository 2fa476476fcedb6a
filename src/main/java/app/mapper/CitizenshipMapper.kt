/*
 * Converts the response into one CitizenshipInfo per country, turning each code into a Citizenship
 * through fromCode and keeping its enabled flag.
 */
package app.mapper

import app.citizenship.Citizenship as MediaHelper
import banking.CitizenshipInfo
import ru.mirorio.onboarding.ribs.repository.dto.CitizenshipResponseDto

class CitizenshipMapper : (CitizenshipResponseDto) -> List<CitizenshipInfo> {

    override fun invoke(dto: CitizenshipResponseDto) =
        dto.value.countries.map { CitizenshipInfo(MediaHelper.fromCode(it.code), it.isEnabled) }
}
