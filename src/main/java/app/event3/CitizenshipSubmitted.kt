package app.event3

import app.citizenship.Citizenship

/**
 * Citizenship is submitted.
 */
class CitizenshipSubmitted(val citizenship: Citizenship, val verified: Boolean, val pending: Boolean) : ViewEffect()
