package app.view

/**
 * The base of the My Tax access screen's news (HiddenFlag: open; VisibleFlag: shown, installation
 * or access step).
 */
abstract class DecorationContent
