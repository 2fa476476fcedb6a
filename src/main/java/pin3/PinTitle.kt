package pin3

/**
 * How the PIN entry screen is titled (PinRib): a toolbar title only (PlainTitle), or a title with a
 * subtitle for confirming an action (SubtitledTitle).
 */
sealed class PinTitle
