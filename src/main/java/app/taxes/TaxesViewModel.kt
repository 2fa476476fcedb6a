/*
 * Carries everything TaxesRib.accept shows on the taxes screen: ready-made texts, amounts as
 * Double that the rib formats as money, and whether the payment order button appears.
 */
package app.taxes

/**
 * A plain holder with no logic; accept reads each value once per call.
 */
class TaxesViewModel(
    val taxesDescription: String,
    val currentMonthTaxLabel: String,
    val currentMonthTax: Double,
    val currentMonthTaxInfoTitle: String,
    val currentMonthTaxInfoMessage: String,
    val currentMonthTakenLabel: String,
    val currentMonthTaken: Double,
    val currentMonthTakenInfoTitle: String,
    val currentMonthTakenInfoMessage: String,
    val previousMonthTotalLabel: String,
    val previousMonthTotal: Double,
    val previousMonthTax: Double,
    val previousMonthDebt: Double,
    val previousMonthPenalty: Double,
    val previousMonthTaken: Double,
    val previousMonthTotalInfoTitle: String,
    val previousMonthTotalInfoMessage: String,
    val previousMonthTakenLabel: String,
    val downloadPaymentOrderVisible: Boolean,
    val downloadPaymentOrderButtonText: String,
)
