package citizenship

/**
 * News of the citizenship screen to the onboarding root, such as the chosen citizenship
 * ([CitizenshipHolder]).
 */
abstract class CitizenshipEvent
