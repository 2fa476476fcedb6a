package app.event3

import app.citizenship.Citizenship

/**
 * Citizenship is selected.
 */
class CitizenshipSelected(val citizenship: Citizenship, val verified: Boolean, val pending: Boolean) : ViewEffect()
