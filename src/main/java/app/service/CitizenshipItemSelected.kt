package app.service

import citizenship2.CitizenshipItem

/**
 * Emitted by the adapter's row callback with the tapped item.
 */
internal class CitizenshipItemSelected(val citizenshipItem: CitizenshipItem) : CitizenshipEvent()
