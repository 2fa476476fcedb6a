package citizenship

/** News of the citizenship screen: the user asked for the support chat from it. */
object CitizenshipOpen : CitizenshipEvent()
