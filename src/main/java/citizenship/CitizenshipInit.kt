package citizenship

/**
 * News of the citizenship screen: its step is done, so the onboarding root goes back to its
 * loading screen while it works out the next step.
 */
object CitizenshipInit : CitizenshipEvent()
