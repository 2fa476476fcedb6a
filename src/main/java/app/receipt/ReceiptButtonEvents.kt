package app.receipt

/**
 * The cancel button was pressed: the receipt is to be cancelled (online, after a reason is chosen;
 * offline, dropped before it reaches the tax service).
 */
object CancelReceipt : ServiceEvent()

/**
 * The share button was pressed: the receipt's printable link is to be opened.
 */
object ShareReceipt : ServiceEvent()

/**
 * The offline receipt's button was pressed: the step its tax-service error asks for is to be taken
 * (send again, make a new receipt, ask for permissions...).
 */
object OfflineReceipt : ServiceEvent()
