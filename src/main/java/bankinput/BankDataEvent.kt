package bankinput

import fieldpair.FieldName

/**
 * What the step's root tells the bank data form: the bank the search found ([BankFoundEvent]) or
 * an error of the save to show under the account ([ErrorEvent]).
 */
sealed class BankDataEvent

/** The bank picked in the search: its name and BIC ([FieldName.name], [FieldName.field]). */
class BankFoundEvent(val bank: FieldName) : BankDataEvent()

/** The save failed with [message]: the form shows it under the account number. */
class ErrorEvent(val message: String) : BankDataEvent()
