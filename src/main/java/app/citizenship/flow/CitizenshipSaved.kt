/*
 * Effect carrying the citizenship whose save has completed.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.Citizenship

class CitizenshipSaved(val citizenship: Citizenship) : Effect()
