package app.checks2

import kotlinx.parcelize.Parcelize

/**
 * The waiting screen of the receipts root: its first entry, while the profile is read, and the
 * entry pushed over the others while a request runs (left again by a pop).
 */
@Parcelize
object WaitingCheckAction : CheckAction()
