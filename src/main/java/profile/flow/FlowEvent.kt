package profile.flow

/**
 * The profile feature's news to the profile container: [ProfileNews].
 */
sealed class FlowEvent

/**
 * News: the profile opened from a push is ready, so the container opens its settings.
 */
object ProfileNews : FlowEvent()
