/*
 * Effect made when saving the chosen citizenship errors, holding its cause.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect

class SaveFailed(val cause: Throwable) : Effect()
