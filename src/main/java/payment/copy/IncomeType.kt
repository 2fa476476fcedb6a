package payment.copy

private const val FOREIGN_AGENCY = "ForeignAgency"

/**
 * The source of an income: who paid for it. [value] is the income type the tax service's API takes and gives
 * back as a check's sourceType ("Individual", "Legal", "ForeignAgency"); the filters ALL and LEGAL_AND_FOREIGN
 * name several of them and have no single value, and NONE stands for an unknown one. The order is kept: the
 * check viewer branches on the ordinal (1 legal, 2 individual, 3 foreign).
 */
enum class IncomeType(val value: String?) {
    NONE(null),
    LEGAL("Legal"),
    INDIVIDUAL("Individual"),
    FOREIGN(FOREIGN_AGENCY),
    ALL(null),
    LEGAL_AND_FOREIGN(null);

    /** The sourceType code a check carries; empty for the types that have no single value. */
    val code: String
        get() = value.orEmpty()

    companion object {
        /** The API value of an income from a foreign agency, which is sent for every foreign client. */
        const val foreignAgencyValue = FOREIGN_AGENCY

        /** The type whose API value is [value]; NONE when no type has it. */
        @JvmStatic
        fun fromValue(value: String?): IncomeType = values().firstOrNull { it.value != null && it.value == value } ?: NONE

        /** The type of a check's sourceType code; NONE when no type has it. */
        @JvmStatic
        fun fromTnCode(code: String): IncomeType = values().firstOrNull { it.value != null && it.code == code } ?: NONE
    }
}
