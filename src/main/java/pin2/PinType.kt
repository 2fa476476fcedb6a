package pin2

/**
 * How a [ru.selnotix.design.pin.PinInput] shows the digits typed into it.
 */
enum class PinType {
    /** Each digit stays as typed (an SMS code, a new PIN). */
    SEQUENCE,

    /** Each digit shows as the mask at once (the PIN at sign-in). */
    DOTS,

    /** Each digit shows for a second, then turns into the mask. */
    DIGITS_TO_DOTS,
}
