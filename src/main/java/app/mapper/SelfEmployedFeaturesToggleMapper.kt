/*
 * Reads three self-employed feature toggles from the response into a FlagTriple.
 */
package app.mapper

import banking.FlagTriple
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedFeaturesToggleResponseDto

class SelfEmployedFeaturesToggleMapper : (SelfEmployedFeaturesToggleResponseDto) -> FlagTriple {

    override fun invoke(dto: SelfEmployedFeaturesToggleResponseDto): FlagTriple = with(dto.value) {
        // A missing toggle object or a null enabled counts as false, because only an exact true
        // passes the == true check. The order is independent onboarding, then non-resident
        // onboarding, then product showcase.
        FlagTriple(
            selfEmployedIndependentOnboard?.enabled == true,
            selfEmployedIndependentOnboardForNonResident?.enabled
                    == true,
            selfEmployedProductShowcase?.enabled == true
        )
    }
}
