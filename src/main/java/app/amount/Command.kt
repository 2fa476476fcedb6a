package app.amount

/**
 * Commands of the service line editor to the screen that hosts it: save the line, open the line at
 * an index, show the rounded amount.
 */
sealed class Command

/**
 * Opens the service line at [index] (the host answers with ItemSelected).
 */
class LoadItemCommand(val index: Int) : Command()
