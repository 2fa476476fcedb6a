package cydavex

/**
 * The title serves as item identity in CydaVexDiffCallback, so titles should differ within one
 * list.
 */
object CydaVexTitleGetter : (CydaVex) -> String {
    override fun invoke(item: CydaVex): String {
        return item.title
    }
}
