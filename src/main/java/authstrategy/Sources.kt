package authstrategy

/**
 * Why the PIN login screen is shown, which sets its title: signing in as a named user
 * (app.pin.TitleStrategy), or confirming an action.
 */
abstract class Sources
