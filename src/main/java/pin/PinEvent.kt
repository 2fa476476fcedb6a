package pin

/**
 * Marks what the PIN flow hands on as an event (the messaging payload holder is one).
 */
interface PinEvent
