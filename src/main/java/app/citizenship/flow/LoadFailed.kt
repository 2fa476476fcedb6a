/*
 * Effect made when loading citizenships errors, holding the thrown cause.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect

class LoadFailed(val cause: Throwable) : Effect()
