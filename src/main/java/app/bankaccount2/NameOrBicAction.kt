/*
 * Action with the typed name or bic; the handler emits LookupBankEffect.
 */
package app.bankaccount2

class NameOrBicAction(val nameOrBic: String) : AccountAction()
