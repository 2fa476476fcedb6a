package app.filters

/**
 * A filter chosen in one of the pickers the filters screen opens (a month, a customer), handed
 * back to the filters screen to apply.
 */
sealed class FilterSelection
