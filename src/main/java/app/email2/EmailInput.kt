/*
 * Holds one entered email string as a State2 value.
 */
package app.email2

class EmailInput(val email: String) : State2()
