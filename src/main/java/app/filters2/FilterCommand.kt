package app.filters2

/**
 * What the filters screen tells the screen that opened it.
 */
sealed class FilterCommand

/** Nothing for the owner to do. */
object NoOpCommand : FilterCommand()

/** The filters screen is to be closed. */
object CloseCommand : FilterCommand()
