package app.receipt

/**
 * Events of the receipt view, such as the receipt a button was pressed for.
 */
sealed class ServiceEvent
