/*
 * Action carrying the bank found by lookup; becomes BankFoundEffect.
 */
package app.bankaccount2

import fieldpair.FieldName

class BankFoundAction(val foundBank: FieldName) : AccountAction()
