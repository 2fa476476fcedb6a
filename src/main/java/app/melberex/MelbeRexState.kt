package app.melberex

/**
 * What the receipt viewer reports to the receipts root (app.checks2.CheckNewsConsumer): the
 * receipt to cancel, a duplicate's link, a copy to make, a failure, and the viewer's progress.
 */
sealed class MelbeRexState
