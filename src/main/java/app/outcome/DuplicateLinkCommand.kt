/*
 * Command carrying the duplicate receipt link, built from DuplicateLinkEffect.
 */
package app.outcome

internal class DuplicateLinkCommand(val linkDuplicate: String) : Outcome()
