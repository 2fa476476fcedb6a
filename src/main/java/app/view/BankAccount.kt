/*
 * Holds a bank's BIC together with an account number as a PlaceholderSlots value.
 */
package app.view

internal class BankAccount(val bankBic: String, val accountNumber: String) : PlaceholderSlots()
