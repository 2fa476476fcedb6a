package app.state3

/**
 * An event of the password screen's flow; [IdleState] and [ErrorState2] are its field-less cases.
 */
abstract class PasswordEvent
