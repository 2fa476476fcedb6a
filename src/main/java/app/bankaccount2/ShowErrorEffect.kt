/*
 * Effect that marks the account invalid and stores this message.
 */
package app.bankaccount2

class ShowErrorEffect(val errorMessage: String) : AccountEffect()
