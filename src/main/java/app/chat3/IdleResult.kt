package app.chat3

import app.chat.util.ChatWish

/** The wish of a long click on the message field ([ChatEventCallback] kind 0); the view model takes no step on it. */
object IdleResult : ChatWish()
