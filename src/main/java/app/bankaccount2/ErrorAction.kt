/*
 * Action carrying an error message; becomes ShowErrorEffect, which flags the account invalid.
 */
package app.bankaccount2

class ErrorAction(val errorMessage: String) : AccountAction()
