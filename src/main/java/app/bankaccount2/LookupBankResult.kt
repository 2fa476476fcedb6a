/*
 * Outward result asking for a bank lookup by name or bic.
 */
package app.bankaccount2

class LookupBankResult(val nameOrBic: String) : AccountResult()
