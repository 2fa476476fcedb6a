package app.chat3

/**
 * The chat screen's side effect when a reply comes in: the screen counts it unseen while the
 * list is scrolled away from its newest message, else marks the conversation read.
 */
object PinAction : BaseAction
