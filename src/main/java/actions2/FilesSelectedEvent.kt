package actions2

/**
 * The actor copies this list straight from a FilesResult command.
 */
class FilesSelectedEvent(val files: List<UriWrapper>) : Action()
