package address3

/**
 * The row shown when the address service found nothing for the query.
 */
object AddressNotFound : ViewEvent()
