package zalralia

/**
 * What the parent asks of the documents list: load its documents again ([ListLoadEvent]).
 */
sealed class ListEvent

/**
 * Load the section's documents again.
 */
object ListLoadEvent : ListEvent()
