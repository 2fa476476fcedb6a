/*
 * Effect carrying the citizenship list returned by a successful load.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import banking.CitizenshipInfo

class CitizenshipsLoaded(val citizenships: List<CitizenshipInfo>) : Effect()
