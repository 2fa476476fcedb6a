package app.filters2

/**
 * What the filters screen asks its feature to do; [FilterReducer] turns each into at most one
 * [FilterEffect].
 */
sealed class FilterAction

/** The reset button: the filters are put back to their defaults. */
object ResetFiltersAction : FilterAction()

/** Closing the screen without applying the filters. */
object LoadCustomersAction : FilterAction()

/** Clearing every filter at once, back to the defaults. */
object LoadDocumentsAction : FilterAction()

/** The show-results button: the chosen filters go back to the documents list. */
object LoadDatesAction : FilterAction()
