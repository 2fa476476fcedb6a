package app.receipt

/**
 * What the receipt viewer shows: [showTopLayout] once the receipt has loaded, and the loaded
 * [receipt], or null while it loads or after it failed (the view then keeps what it showed).
 */
data class GalleViaResult(
    val showTopLayout: Boolean,
    val receipt: ReceiptState?,
)
