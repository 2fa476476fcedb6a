package pin.setup

/**
 * News of the PIN setup feature to its view: clear the field, mark it wrong, nothing, the PIN hash
 * that was set (PinHashed), or a failure.
 */
sealed class PinHashResult

/**
 * The PIN field is to be emptied (the first entry was taken).
 */
object PinHashCleared : PinHashResult()

/**
 * The entry is wrong (the repeat did not match): the field shows the error.
 */
object PinHashFilled : PinHashResult()

/**
 * Nothing for the view.
 */
object PinHashIdle : PinHashResult()

/**
 * Setting the PIN failed.
 */
object PinHashFailed : PinHashResult()
