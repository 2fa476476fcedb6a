package profile2

/**
 * What the profile menu's feature is asked to do: load its elements ([LoadAction]), follow the
 * permissions review flag from the server ([SetReviewAction]), or open the section of a tapped
 * element (one action per element: requisites, documents, settings, personal documents, service
 * terms).
 */
sealed class ProfileAction

/**
 * Loads the menu's elements; [DocumentsLoader] sends it at start while the state has none.
 */
object LoadAction : ProfileAction()

/**
 * The requisites element was tapped.
 */
object ExitAction : ProfileAction()

/**
 * The documents element was tapped.
 */
object RefreshAction : ProfileAction()

/**
 * The settings element was tapped.
 */
object RestoreAction : ProfileAction()

/**
 * The personal documents element was tapped.
 */
object OrderAction : ProfileAction()

/**
 * The service terms element was tapped.
 */
object LogoutAction : ProfileAction()

/**
 * The server's profile changed whether the user should review the tax service permissions.
 */
class SetReviewAction(val shouldReview: Boolean) : ProfileAction()
