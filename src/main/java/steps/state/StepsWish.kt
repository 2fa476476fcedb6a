package steps.state

/**
 * Wishes of the security-steps container's feature (the names the first commit's steps actor
 * gives them): the container opened and shows its first step ([LoadingPage]), or the step shown
 * was passed and the next one is due ([MyFilesFragment]).
 */
sealed class StepsWish

/**
 * The container opened: its first step is due.
 */
object LoadingPage : StepsWish()

/**
 * The step shown was passed: the next one is due, or, after the last, the steps are done.
 */
object MyFilesFragment : StepsWish()
