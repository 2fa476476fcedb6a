package actions2

/**
 * The actor turns this into a FilesSelectedEvent carrying the same list.
 */
class FilesResult(val files: List<UriWrapper>) : Command()
