package news

/**
 * News of the refusal-by-tax-service screen to the onboarding root: [NewsNext] or [NewsRefusal].
 */
sealed class NewsEvent

/** The user went on past the refusal, so the onboarding root loads the profile again. */
object NewsNext : NewsEvent()

/** The user asked for the support chat from the refusal screen. */
object NewsRefusal : NewsEvent()
