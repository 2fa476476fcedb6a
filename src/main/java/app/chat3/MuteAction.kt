package app.chat3

/**
 * The chat screen's side effect after another user's message was brought up to date: a list that
 * shows its newest message scrolls on to the last item.
 */
object MuteAction : BaseAction
