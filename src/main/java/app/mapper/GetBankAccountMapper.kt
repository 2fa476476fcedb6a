package app.mapper

import banking.BankAccountDetails
import ru.mirorio.onboarding.ribs.repository.dto.GetBankAccountResponseDto

/** Turns the saved bank account the server returns into the account details the screens show. */
class GetBankAccountMapper : (GetBankAccountResponseDto) -> BankAccountDetails {

    override fun invoke(dto: GetBankAccountResponseDto): BankAccountDetails = with(dto.value) {
        BankAccountDetails(
            userName = userName,
            userInn = userInn,
            accountNumber = accountNumber,
            bankInn = bankInn,
            bankBic = bankBic,
            bankCorrespondentAccount = bankCorrespondentAccount,
            bankName = bankName,
            bankAddress = bankAddress,
        )
    }
}
