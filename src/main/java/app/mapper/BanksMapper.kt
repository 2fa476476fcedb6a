/*
 * Maps a bank search response to BankDetails, one per bank in order.
 */
package app.mapper

import banking.BankDetails
import banking.SetBankAccountModel
import ru.mirorio.onboarding.ribs.repository.dto.FindBanksResponseDto

class BanksMapper : (FindBanksResponseDto) -> List<BankDetails> {

    override operator fun invoke(dto: FindBanksResponseDto): List<BankDetails> {
        return dto.value.map {
            // Each treasury account is paired with its own bank's BIC, and a null account list
            // stays null instead of becoming empty.
            BankDetails(
                name = it.name,
                bic = it.bic,
                accounts = it.treasuryAccounts?.map { account -> SetBankAccountModel(it.bic, account) },
                city = it.city
            )
        }
    }
}
