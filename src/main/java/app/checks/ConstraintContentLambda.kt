package app.checks

/**
 * The new receipt button was pressed: the receipts root opens the receipt form.
 */
object ConstraintContentLambda : AllPermissionsConfiguration()
