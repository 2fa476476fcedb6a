package app.requisites

/**
 * What the bank requisites root asks its requisites screen ([EventRouter] kind 1).
 */
sealed class BankEvent

/** Load the requisites again (after an edit was saved; callers also name it CloseRequisites). */
object FeatureReady : BankEvent()
