package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.Citizenship

/**
 * EffectToNews turns this into FocusEvent, which does not carry the list.
 */
class CitizenshipsLoaded(val citizenships: List<Citizenship>) : Effect()
