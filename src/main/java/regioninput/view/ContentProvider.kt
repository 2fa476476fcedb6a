package regioninput.view

/**
 * Events of the region list view: a region was found by the search (RegionFound) or picked from the
 * list (RegionSelected).
 */
sealed class ContentProvider
