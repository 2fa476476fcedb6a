/*
 * Event carrying the citizenship item the user picked, for relay subscribers.
 */
package app.service

import citizenship2.CitizenshipItem
import app.service.ContentProvider as CitizenshipEvent

internal class CitizenshipItemSelected(val citizenshipItem: CitizenshipItem) : CitizenshipEvent()
