package banking

// Only companyName and inn are kept; the other values are accepted but not stored.
class CompanyInfo(
    val companyName: String,
    ogrn: String,
    val inn: String,
    city: String,
    leaderFIO: String,
    kladrId: String,
)
