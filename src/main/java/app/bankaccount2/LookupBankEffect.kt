/*
 * Effect requesting a bank lookup; mapped to LookupBankResult with the same text.
 */
package app.bankaccount2

class LookupBankEffect(val nameOrBic: String) : AccountEffect()
