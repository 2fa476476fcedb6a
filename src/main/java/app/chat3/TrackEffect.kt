package app.chat3

import app.chat.util.ChatWish

/** The chat screen is to report [event] to analytics. */
class TrackEffect(val event: ChatWish.TrackEvent)
