package banking

// Only name, bic and accounts are kept; city is accepted but not stored.
class BankDetails(
    val name: String,
    val bic: String,
    val accounts: List<SetBankAccountModel>?,
    city: String,
)
