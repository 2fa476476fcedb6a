package app.root

/**
 * The root session feature's reducer (what RootActor's effects do to [SessionState]). A state of
 * another type throws ClassCastException; an effect that is no AuthEffect (RootActor's
 * EmptyPayload, a log-out without a request to keep) leaves the state as it is.
 */
class SessionReducer : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        val state = first as SessionState
        return when (val event = second) {
            is ProfileLoadedEffect,
            is ProfileSavedEffect -> {
                // Loading or saving the profile zeroes stopTimeMillis and clears
                // updateSessionStarted. exitStarted keeps its value.
                state.copy(stopTimeMillis = 0L, updateSessionStarted = false)
            }
            is ConfirmAction -> {
                // The request is kept until AfterAuthEffect clears it to null.
                state.copy(nextEffectAfterRegistrationOrLogin = event.request)
            }
            is AfterAuthEffect -> {
                state.copy(nextEffectAfterRegistrationOrLogin = null)
            }
            // CloseAction is matched by equality rather than by type. This branch reads
            // the wall clock at reduce time, so replaying the same events later gives a
            // different stopTimeMillis.
            CloseAction.INSTANCE -> {
                state.copy(stopTimeMillis = System.currentTimeMillis())
            }
            is BackAction -> {
                state.copy(updateSessionStarted = true)
            }
            is ResetAction -> {
                state.copy(exitStarted = true)
            }
            is DismissAction -> {
                state.copy(exitStarted = false)
            }
            is OpenAction -> {
                // Opening clears both session flags at once, undoing BackAction and
                // ResetAction together.
                state.copy(updateSessionStarted = false, exitStarted = false)
            }
            // ExportAction, ErrorEffect, RefreshAction, ImportAction, CancelAction and the other
            // stateless effects leave the state as it is.
            else -> {
                state
            }
        }
    }
}
