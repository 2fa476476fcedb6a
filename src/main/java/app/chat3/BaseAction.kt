package app.chat3

import app.chat.Message2

/**
 * A side effect of the chat screen that [ChatActionHandler] acts on: a sheet shown or hidden, a
 * file source opened, the list scrolled, a message copied, a snackbar, a file opened in another
 * app ([FileEvent]), a reply counted or read ([PinAction], [MuteAction]).
 */
interface BaseAction

/** The file chooser opens; the file picked is sent as a message. */
object MarkReadAction : BaseAction

/** The list scrolls to the item at [index] (-1: it stays). */
class SelectPageAction(val index: Int) : BaseAction

/** The file-source sheet hides. */
object RefreshAction : BaseAction

/** The file-source sheet shows. */
object SendMessageAction : BaseAction

/** The camera shoots into the chat's cache; the photo taken is sent as a message. */
object OpenChatAction : BaseAction

/** The photo picker opens; the image picked is sent as a message. */
object SelectChatAction : BaseAction

/** The photo sheet shows. */
object CloseChatAction : BaseAction

/** The link sheet shows. */
object RetryAction : BaseAction

/** The photo sheet hides. */
object ReloadAction : BaseAction

/** The link sheet hides. */
object DismissAction : BaseAction

/** The app's settings open (where a permission the user refused can be granted). */
object NoOpAction : BaseAction

/** The sheet of actions on a long-clicked message shows. */
object SearchAction : BaseAction

/** The sheet of actions on a long-clicked message hides. */
object ClearAction : BaseAction

/** The text of [source] goes to the clipboard, and a snackbar says so (none while [source] is null). */
class EventAction(val source: Message2?) : BaseAction
