package app.onboarding.bank

/**
 * What the bank requisites actor reports: the load under way ([DisposableEffect]), the loaded
 * account ([BankAccountEffect]) or its failure ([ErrorEffect]), and the details handed on
 * ([RequisitesEffect]).
 */
sealed class BankEffect
