package app.event3

import app.citizenship.Citizenship

/**
 * Citizenship is selected.
 */
class CitizenshipState(val citizenship: Citizenship, val verified: Boolean, val pending: Boolean) : Command()
