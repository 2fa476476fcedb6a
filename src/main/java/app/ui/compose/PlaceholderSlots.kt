package app.ui.compose

/**
 * What the Compose search screen reports to its consumer: a picked item ([ItemHolder]) or a new
 * search text with its selection ([SearchText]).
 */
abstract class PlaceholderSlots
