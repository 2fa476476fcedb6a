package app.input2

/**
 * One page of a search screen's result rows (regions, companies, ...), in the order shown; a
 * "nothing found" row stands in for an empty result where the screen has one.
 */
class ItemList(val items: List<Any>)
