package app.payload

import kotlinx.parcelize.Parcelize

/** A push's action: the dashboard resets its permissions flag and shows the profile. */
@Parcelize
object ResetEvent : ReceiptPayloadBase()

/** A push's action: the dashboard opens the insurance (VSK) product. */
@Parcelize
object RetryEvent : ReceiptPayloadBase()

/** A push's action: the dashboard reloads its documents. */
@Parcelize
object StartEvent : ReceiptPayloadBase()

/** A push's action: the container shows the receipts. */
@Parcelize
object StopEvent : ReceiptPayloadBase()
