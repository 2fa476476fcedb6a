/*
 * Effect carrying the found bank, whose name and field the reducer stores.
 */
package app.bankaccount2

import fieldpair.FieldName

class BankFoundEffect(val foundBank: FieldName) : AccountEffect()
