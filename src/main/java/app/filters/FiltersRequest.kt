package app.filters

/**
 * What the filters screen hands to the screen that opened it: nothing to do, close, or the
 * chosen filters.
 */
abstract class FiltersRequest
