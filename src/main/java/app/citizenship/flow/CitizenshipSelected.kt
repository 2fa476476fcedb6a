/*
 * Effect wrapping the citizenship from a CitizenshipChosen wish, before any save.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.Citizenship

class CitizenshipSelected(val citizenship: Citizenship) : Effect()
