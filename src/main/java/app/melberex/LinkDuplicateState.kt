/*
 * State that StateConsumer emits with the duplicate link from DuplicateLinkCommand.
 */
package app.melberex

internal class LinkDuplicateState(val linkDuplicate: String) : MelbeRexState()
