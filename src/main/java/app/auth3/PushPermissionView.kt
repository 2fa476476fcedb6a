package app.auth3

import app.observable.ActionsObservable

/**
 * The push permission prompt's view: shows its [PushPermissionViewModel] and tells its buttons'
 * [Event]s.
 */
interface PushPermissionView : ContentProvider<PushPermissionViewModel>, ActionsObservable {

    /** What the user does on the prompt. */
    sealed class Event {

        /** Continue: the app asks the system for the permission. */
        object OnContinue : Event()

        /** Not now (the first commit names it so): the onboarding goes on without asking. */
        object OnPermissionCameToForeground : Event()
    }
}
