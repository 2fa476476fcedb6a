package blockscreen

/**
 * What a block screen's button is for.
 */
enum class ActionType {
    /** Leads to the app's update (the update-required screen). */
    UPDATE_APP,

    /** Leads to the support line (the call-to-support screen). */
    CALL_TO_SUPPORT,
}
