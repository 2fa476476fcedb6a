/*
 * Effect that replaces the account text and clears any error.
 */
package app.bankaccount2

class ShowTextEffect(val text: String) : AccountEffect()
