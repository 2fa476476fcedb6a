package app.chat3

/**
 * Something the chat screen shows once, outside its state (a snackbar's text or error).
 */
abstract class UiEvent

/**
 * A notice of the chat screen: a text ([TextNotice]) or a text about one message ([MessageNotice]).
 */
sealed class ChatNotice : UiEvent()

/**
 * What the chat screen is handed to do with something the user picked or opened (such as a
 * downloaded file to show in another app, [FileEvent]).
 */
abstract class PickResult
