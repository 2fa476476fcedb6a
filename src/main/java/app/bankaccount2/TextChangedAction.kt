/*
 * Action with new account text; the handler turns it into ShowTextEffect.
 */
package app.bankaccount2

class TextChangedAction(val text: String) : AccountAction()
