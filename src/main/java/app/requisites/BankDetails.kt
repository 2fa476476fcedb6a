package app.requisites

// Нужен для отображения загруженных данных
class BankDetails(
    val bankName : String,
    val bic : String,
    val account : String
) : RibsBankState()
