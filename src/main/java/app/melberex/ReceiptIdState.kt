/*
 * State that StateConsumer emits with the receipt id from ReceiptLoad.
 */
package app.melberex

internal class ReceiptIdState(val receiptId: String) : MelbeRexState()
