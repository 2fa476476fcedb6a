package app.nav2

/**
 * What the password verification view reports: the text typed so far, the entered password, and
 * its two button presses (NavRouteA, NavRouteB). Open for the view's Java events.
 */
abstract class PasswordEvent
