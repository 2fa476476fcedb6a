package app.enums

/**
 * A permission the tax service's "Мой налог" grants the partner app, by the code the
 * self-employed service sends in a permissions list's missingPermissions. [NONE] stands for a
 * code this app does not know (PermissionsMapper maps every unknown code to it); the name is
 * what a parcelled PermissionState keeps.
 */
enum class Permission(val code: String) {
    /** Registering incomes (making receipts). */
    INCOME_REGISTRATION("INCOME_REGISTRATION"),

    /** Reading the payment details of the tax to pay. */
    PAYMENT_INFORMATION("PAYMENT_INFORMATION"),

    /** Reading the list of registered incomes. */
    INCOME_LIST("INCOME_LIST"),

    /** Reading the incomes' totals. */
    INCOME_SUMMARY("INCOME_SUMMARY"),

    /** Cancelling incomes registered through this app. */
    CANCEL_INCOME("CANCEL_INCOME"),

    /** Paying the tax. */
    TAX_PAYMENT("TAX_PAYMENT"),

    /** Cancelling any income, whoever registered it. */
    CANCEL_ANY_INCOME("CANCEL_ANY_INCOME"),

    NONE(""),
}
