package screen.state

/** [StateReducer] clears the first-resume flag. */
internal object MessageType : AllPermissionsConfiguration()

/** The screen moves to its confirm state. */
internal object ConfirmEffect : AllPermissionsConfiguration()

/** Asked on in the confirm state. */
internal object ViewEvent : AllPermissionsConfiguration()

/** Asked on before the confirm state. */
internal object PlaceholderSlots : AllPermissionsConfiguration()

/** The screen's second button was pressed. */
internal object SnackbarEffect : AllPermissionsConfiguration()

/** A confirm on the first resume: changes nothing and tells nobody. */
internal object FocusState : AllPermissionsConfiguration()

/** The approval check succeeded: the state records the success. */
internal object ConstraintContentLambda : AllPermissionsConfiguration()
