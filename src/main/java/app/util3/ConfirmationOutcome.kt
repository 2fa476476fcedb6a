package app.util3

import actions.ActionItem

/**
 * What an action-list dialog sends up when one of its [ConfirmationResult.actionItems] is chosen:
 * the chosen [item].
 */
class ConfirmationOutcome(val item: ActionItem)
