package dashboard

/**
 * What the dashboard screen asks its container (the root dashboard) to do: open one of the
 * container's screens, or pass a value on to the container's feature.
 */
sealed class DashboardAction

/** The profile button: the container shows the profile. */
object ProfileOpened : DashboardAction()

/** The self-employed agreement card: the container shows the documents signing. */
object DocumentsSigningOpened : DashboardAction()

/**
 * The acts card or a signed document: the container shows the signing of [documentId] (the acts
 * list when null).
 */
class DocumentOpened(val documentId: String?) : DashboardAction()

/** The taxes card. */
object EdoOpened : DashboardAction()

/** The receipts card. */
object ChecksOpened : DashboardAction()

/** The tax-service notifications card. */
object PermissionsOpened : DashboardAction()

/** The permissions flag the screen saw change; the container's feature acts on [checked]. */
class CheckChanged(val checked: Boolean) : DashboardAction()

/** A text for the container's feature (the support chat's name; empty stops the chat). */
class TextChanged(val text: String?) : DashboardAction()
