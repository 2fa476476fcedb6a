package citizenship

/** News of the citizenship screen: the user went back, so the onboarding root leaves the step. */
object CitizenshipBack : CitizenshipEvent()
