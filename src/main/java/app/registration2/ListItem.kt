package app.registration2

/**
 * An item of the dashboard list: the fixed sections (ConstantValue) and the loaded rows.
 */
abstract class ListItem
