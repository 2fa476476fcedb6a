/*
 * Effect holding the name, BIC and account number read from loaded details.
 */
package app.onboarding.bank

class RequisitesEffect(
    val bankName: String,
    val bic: String,
    val account: String,
): BankEffect()
