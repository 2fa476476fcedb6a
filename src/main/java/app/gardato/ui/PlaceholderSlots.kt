package app.gardato.ui

/**
 * What the paged list screen reports to its consumer, such as a picked item ([ListItemValue]).
 */
abstract class PlaceholderSlots
