package regioninput

/**
 * A row of the region list: a region (RegionElement) or the "nothing found" row.
 */
sealed class Command

/**
 * The row shown when no region matches the query.
 */
object RegionNotFoundItem : Command()
