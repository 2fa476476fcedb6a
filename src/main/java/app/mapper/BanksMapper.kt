package app.mapper

import banking.BankDetails
import ru.mirorio.onboarding.ribs.repository.dto.FindBanksResponseDto

class BanksMapper : (FindBanksResponseDto) -> List<BankDetails> {

    override operator fun invoke(dto: FindBanksResponseDto): List<BankDetails> {
        // Gives one BankDetails per bank in response order. treasuryAccounts become accounts
        // unchanged.
        return dto.banks.map {
            BankDetails(
                name = it.name,
                bic = it.bic,
                accounts = it.treasuryAccounts,
                city = it.city
            )
        }
    }
}
