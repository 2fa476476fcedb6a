package app.checks2

/**
 * The receipts root saw the permissions flag change to [checked]; the container's feature acts on
 * it.
 */
class CheckToggled(val checked: Boolean) : ErrorState()
