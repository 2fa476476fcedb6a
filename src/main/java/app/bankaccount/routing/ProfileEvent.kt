package app.bankaccount.routing

/**
 * What the profile container's children report to it (ProfileEventConsumer, index 1): a document
 * to sign was chosen, settings were asked for, or the registration status changed.
 */
sealed class ProfileEvent
