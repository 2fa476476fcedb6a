package app.melberex

/**
 * What the receipts root asks of the viewer.
 */
sealed class FeatureEvent

/**
 * Load the shown receipt again (after the cancel dialog closed, say, so its status is current).
 */
object FeatureSubmitEvent : FeatureEvent()
