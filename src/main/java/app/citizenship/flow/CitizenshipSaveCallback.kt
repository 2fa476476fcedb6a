/*
 * Builds the save callbacks for CitizenshipInputActor. Both report a CitizenshipChoiceEvent with
 * the citizenship code through the actor's tracker, and the failure callback also returns a
 * SaveFailed effect carrying the error.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.analytics2.CitizenshipChoiceEvent
import app.citizenship.Citizenship

internal object CitizenshipSaveCallback {

    fun onSaved(actor: CitizenshipInputActor, citizenship: Citizenship): (Effect) -> Unit = { _ ->
        actor.analyticsTracker.dispatchEvent(CitizenshipChoiceEvent(citizenship.code))
    }

    fun onSaveFailed(actor: CitizenshipInputActor, citizenship: Citizenship) = { it: Throwable ->
        actor.analyticsTracker.dispatchEvent(CitizenshipChoiceEvent(citizenship.code))
        SaveFailed(it)
    }
}
