package app.view

/**
 * The base of a back-navigation screen's news (FocusState: go back).
 */
abstract class SearchIcons
