package bankinput

import banking.SetBankAccountModel as BankAccountModel

/**
 * The bank data form's news to the step's root: search a bank by the text of the bank or BIC field
 * ([NameOrBicAction]), save the entered data ([SetBankAccountAction]), or leave ([BackPressedAction]).
 */
sealed class BankDataAction

/** The bank or BIC field was tapped with [nameOrBic] in it: the root opens the bank search. */
class NameOrBicAction(val nameOrBic: String) : BankDataAction()

/** The BIC and the (unformatted) account number to save. */
class SetBankAccountAction(val account: BankAccountModel) : BankDataAction()

/** The user leaves the form (the system back). */
object BackPressedAction : BankDataAction()
