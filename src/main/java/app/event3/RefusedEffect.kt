package app.event3

import app.user.RefusedInfo

/**
 * Processing is refused.
 */
class RefusedEffect(val refusedInfo: RefusedInfo) : ViewEffect()
