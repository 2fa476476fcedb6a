package app.checks

/**
 * The backgrounds of the income type tabs (all, legal, individual): the chosen one is active.
 */
class TypeFilterStyle(
    val all: Int,
    val legal: Int,
    val individual: Int
)
