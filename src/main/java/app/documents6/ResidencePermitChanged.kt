package app.documents6

/**
 * The residence permit switch; a value other than the state's saves it and loads the documents
 * again.
 */
class ResidencePermitChanged(val hasResidencePermit: Boolean) : Header()
