/*
 * Effect carrying a new name, which the reducer copies into state.
 */
package app.amount

class SetName(val name: String) : Effect()
