package app.event3

import app.user.RefusedInfo

/**
 * Processing is refused.
 */
class RefusedState(val refusedInfo: RefusedInfo) : Command()
