package app.conversation

/**
 * What the conversation list tells its screen once: a request that failed.
 */
sealed class ConversationsEffect

/** The chat contact could not be loaded. */
object ContactErrorEffect : ConversationsEffect()

/** The contact's conversations could not be loaded. */
object ConversationsLoadError : ConversationsEffect()
