package app.event3

import app.citizenship.Citizenship

/**
 * Citizenship details are loaded.
 */
class CitizenshipDetails(val step: Int, val total: Int, val citizenship: Citizenship, val verified: Boolean, val pending: Boolean) : Command()
