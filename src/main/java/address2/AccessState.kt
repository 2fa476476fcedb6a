package address2

/**
 * The onboarding flow's address step news ([ReadState], [WriteState], [ExecuteState],
 * [DeleteState]). Open for its Java news.
 */
abstract class AccessState
