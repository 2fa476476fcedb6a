package app.passwordui

/**
 * An event of the password screen: the password typed or confirmed, and the flags and markers the
 * Java events carry. Open to the Java subclasses, so not sealed.
 */
abstract class AllPermissionsConfiguration
