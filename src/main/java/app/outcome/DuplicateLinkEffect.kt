package app.outcome

/**
 * Effect carrying a duplicate receipt's link, which becomes DuplicateLinkCommand.
 */
internal class DuplicateLinkEffect(val linkDuplicate: String) : ChecksAction()
