package app.documents6

/**
 * The citizenship details being saved; the documents load next.
 */
internal class CitizenshipSet(val hasResidencePermit: Boolean, val usePassportInsteadOfId: Boolean) : Effect()
