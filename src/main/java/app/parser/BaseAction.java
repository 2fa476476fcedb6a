/*
 * Abstract parser base type that declares no members at all.
 */
package app.parser;

public abstract class BaseAction {
}
