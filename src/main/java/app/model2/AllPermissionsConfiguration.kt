package app.model2

/**
 * What the password change tells the screen that opened it (the settings root's
 * ChildEventConsumer kind 4): the new password was set ([ItemState]).
 */
abstract class AllPermissionsConfiguration
